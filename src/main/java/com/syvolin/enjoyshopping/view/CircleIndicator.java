/*
 * Draws one dot per page, spaced evenly and centered horizontally, and redraws when the attached
 * ViewPager reports a new selected page. setCount sets how many dots there are, and setViewPager
 * syncs the current page and registers this view as the pager's listener.
 */
package com.syvolin.enjoyshopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下面的圆点指示器：每页一个点，当前页的点为红色
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int current;

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public void setViewPager(ViewPager viewPager) {
		current = viewPager.getCurrentItem();
		// This replaces any page change listener the pager already had.
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The dot radius is a quarter of the view height, and centers sit 3 radii apart. For
		// example, height 20 gives radius 5 and spacing 15; with 3 dots and width 100, x = (100 -
		// 30) / 2 = 35, so the centers are at 35, 50 and 65, symmetric about 50.
		float radius = getHeight() / 4f;
		float x = (getWidth() - (count - 1) * radius * 3) / 2;
		// With count 0 nothing is drawn.
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? Color.rgb(0xE8, 0x4C, 0x3D) : Color.WHITE);
			canvas.drawCircle(x + i * radius * 3, getHeight() / 2f, radius, paint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		current = position;
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
