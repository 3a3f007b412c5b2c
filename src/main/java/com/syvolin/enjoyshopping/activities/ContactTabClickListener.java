/*
 * Switches the about pager to page 1, the contact page, when its tab is clicked. Any registered
 * page-change listener then updates the highlight.
 */
package com.syvolin.enjoyshopping.activities;

import android.view.View;

/**
 * 点“联系我们”标签：翻到第二页
 */
class ContactTabClickListener implements View.OnClickListener {
	private final AboutEnjoyActivity activity;

	ContactTabClickListener(AboutEnjoyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
	}
}
