/*
 * Serves the about screen's pager straight from the activity's fragments list. Page order and page
 * count follow that list, so it must be filled before the pager first asks for a page.
 */
package com.syvolin.enjoyshopping.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 关于页的两页：关于我们、联系我们
 */
class AboutPagerAdapter extends FragmentPagerAdapter {
	private final AboutEnjoyActivity activity;

	AboutPagerAdapter(AboutEnjoyActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
