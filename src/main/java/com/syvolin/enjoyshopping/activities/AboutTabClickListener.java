/*
 * Switches the about pager to page 0 when its tab is clicked. Any registered page-change listener
 * then updates the highlight.
 */
package com.syvolin.enjoyshopping.activities;

import android.view.View;

/**
 * 点“关于我们”标签：翻到第一页
 */
class AboutTabClickListener implements View.OnClickListener {
	private final AboutEnjoyActivity activity;

	AboutTabClickListener(AboutEnjoyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(0);
	}
}
