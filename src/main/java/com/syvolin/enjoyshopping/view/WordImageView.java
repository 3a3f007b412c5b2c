/*
 * Draws the contentDescription centred over the image, starting at 14sp on every draw and
 * shrinking only when the text is wider than 90% of the view.
 */
package com.syvolin.enjoyshopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 可点击的图片按钮：在图片上写出它的文字（contentDescription），缩小到能放下为止
 */
public class WordImageView extends ImageView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WordImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setShadowLayer(2 * getResources().getDisplayMetrics().density, 0, 0, Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CharSequence word = getContentDescription();
		if (word == null) {
			return;
		}
		String text = word.toString();
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
		// Example: width 200 and text measuring 250 give 180 / 250 = 0.72, so the size becomes
		// 14sp times 0.72.
		float fit = getWidth() * 0.9f / paint.measureText(text);
		if (fit < 1) {
			paint.setTextSize(paint.getTextSize() * fit);
		}
		// Ascent is negative, so this centres the text: height 100, ascent -30 and descent 8 give
		// baseline 61, with the glyphs spanning 31 to 69.
		canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
