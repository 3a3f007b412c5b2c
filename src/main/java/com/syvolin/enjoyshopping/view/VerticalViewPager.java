/*
 * Makes ViewPager page vertically. Touch coordinates are swapped, so vertical drags drive its
 * horizontal paging. After every scroll step, each page is moved from its horizontal slot to the
 * matching vertical one.
 */
package com.syvolin.enjoyshopping.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的 ViewPager：上下滑动换页，页面也上下移动
 */
public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 横向的位置换成纵向的：页面按它离当前位置的页数上下错开
	 */
	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		for (int i = 0; i < getChildCount(); i++) {
			View page = getChildAt(i);
			// Example: with width 1080, page left 2160 and scrollX 1620, this gives 0.5, so the
			// page is pulled back to x 0 and drawn half a height lower.
			float pages = (page.getLeft() - getScrollX()) / (float) getWidth();
			page.setTranslationX(-pages * getWidth());
			page.setTranslationY(pages * getHeight());
		}
	}

	/**
	 * 交换触摸的横纵坐标（按宽高比例），上下滑动就成了 ViewPager 的左右滑动
	 */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		// Example on a 1080 by 1920 view: a touch at (540, 480) becomes (270, 960).
		ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// If not intercepted, the same event object may still go on to the children, so its
		// original coordinates are restored.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
