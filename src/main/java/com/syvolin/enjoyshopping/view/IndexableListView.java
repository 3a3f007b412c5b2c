/*
 * Draws the adapter's section labels in a strip down the right edge and turns touches in that
 * strip into jumps to the matching section. The strip shows only when setFastScrollEnabled(true)
 * was called and the adapter implements SectionIndexer with at least one section. Touches
 * elsewhere go to normal list handling.
 */
package com.syvolin.enjoyshopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 带侧边字母索引的列表：打开快速滚动后，右边列出适配器（SectionIndexer）的分组字母，点按或滑过一个字母跳到那一组
 */
public class IndexableListView extends ListView {
	private boolean indexEnabled;
	private final float indexWidth;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		indexWidth = 24 * density;
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * density);
	}

	/**
	 * super is not called, so the platform's own fast scroller stays off; this flag controls only
	 * the custom index.
	 */
	@Override
	public void setFastScrollEnabled(boolean enabled) {
		indexEnabled = enabled;
		invalidate();
	}

	private Object[] sections() {
		if (indexEnabled && getAdapter() instanceof SectionIndexer) {
			Object[] sections = ((SectionIndexer) getAdapter()).getSections();
			// An empty or null section array counts as no index, so both draw and onTouchEvent
			// skip it.
			return sections != null && sections.length > 0 ? sections : null;
		}
		return null;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Object[] sections = sections();
		if (sections != null) {
			// Each label gets an equal band of the height, with its baseline near the band's
			// middle. For example, height 600 and 4 sections give bands of 150; with text size 36
			// the first baseline is at (150 + 36) / 2 = 93.
			float height = (float) getHeight() / sections.length;
			for (int i = 0; i < sections.length; i++) {
				canvas.drawText(sections[i].toString(), getWidth() - indexWidth / 2, height * i + (height + paint.getTextSize()) / 2, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Object[] sections = sections();
		if (sections != null && ev.getX() > getWidth() - indexWidth) {
			// Maps y to a band and clamps it, so drags above the top or below the bottom pick the
			// first or last section; y 599 of 600 with 4 sections gives 3.
			int section = Math.max(0, Math.min(sections.length - 1, (int) (ev.getY() * sections.length / getHeight())));
			setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
			// Consuming the event keeps the list from scrolling while the index is touched.
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
