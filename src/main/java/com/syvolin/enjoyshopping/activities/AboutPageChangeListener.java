/*
 * Keeps the about screen's two tabs in step with the pager. When a page is selected, it stores the
 * index on the activity, slides the underline under that half of the screen, lets the activity
 * reset the tab colours, and then paints the chosen label in the highlight colour.
 */
package com.syvolin.enjoyshopping.activities;

import android.support.v4.view.ViewPager;

import com.syvolin.enjoyshopping.R;

/**
 * 翻页时标出当前页的标签，下划线跟到它下面
 */
class AboutPageChangeListener implements ViewPager.OnPageChangeListener {
	private final AboutEnjoyActivity activity;

	AboutPageChangeListener(AboutEnjoyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
		// Each tab is half the screen wide. Page 0 puts the line at 0, and page 1 puts it at
		// screenWidth / 2, which is 540 px on a 1080 px screen.
		activity.tabLine.setTranslationX(position * activity.screenWidth / 2);
		activity.updateTabColors();
		// The highlight is applied after updateTabColors, so it is the last colour set on the
		// chosen label.
		int color = activity.getResources().getColor(R.color.welfare_title_bg);
		(position == 0 ? activity.aboutTextView : activity.contactTextView).setTextColor(color);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
