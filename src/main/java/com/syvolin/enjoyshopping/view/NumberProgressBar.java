/*
 * Draws a progress line, the percentage text right after its reached end, and a gray line for the
 * rest, all vertically centered. Its height comes from the text size, and its width comes from the
 * parent.
 */
package com.syvolin.enjoyshopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的下载进度条
 */
public class NumberProgressBar extends View {
	private int max = 100;
	private int progress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setMax(int max) {
		// Non-positive values are ignored, which keeps max above zero for the divisions in onDraw;
		// progress is not re-clamped to a new max.
		if (max > 0) {
			this.max = max;
			invalidate();
		}
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public int getMax() {
		return max;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				(int) (paint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Integer percent, rounded down: progress 37 of max 200 gives 3700 / 200 = 18%.
		String text = progress * 100 / max + "%";
		float textWidth = paint.measureText(text);
		// The text width is taken out of the track so the label always fits. For example, width
		// 300, no padding and a 30 px label give a track of 270; progress 50 of 100 puts the
		// orange line at 0 to 135, the text at 135 to 165, and the gray line at 165 to 300.
		float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
		float reached = width * progress / max;
		float y = getHeight() / 2f;
		paint.setStrokeWidth(4);
		paint.setColor(Color.rgb(0xFF, 0x8C, 0x00));
		canvas.drawLine(getPaddingLeft(), y, getPaddingLeft() + reached, y, paint);
		// Shifting by half of (descent + ascent) centers the glyphs vertically on the line.
		canvas.drawText(text, getPaddingLeft() + reached, y - (paint.descent() + paint.ascent()) / 2, paint);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(getPaddingLeft() + reached + textWidth, y, getPaddingLeft() + width + textWidth, y, paint);
	}
}
