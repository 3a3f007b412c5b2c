/*
 * Application shared by both parts of the app. onCreate publishes it in the static instance. It
 * also holds the list of open BaseActivity pages, which finishOtherActivities walks to close every
 * page but one.
 */
package com.syvolin.enjoyshopping.base;

import android.app.Activity;

import com.syvolin.enjoyshopping.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：两部分程序共用的 Application
 */
public class EnjoyApplication extends MyApplication {
	/**
	 * Null until onCreate runs. BaseActivity and ApiClient read it.
	 */
	public static EnjoyApplication instance;
	/** 福利部分打开着的页面（BaseActivity 创建时加入，销毁时移除） */
	final List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/** 关掉 keep 以外的所有页面 */
	public void finishOtherActivities(Activity keep) {
		// Loops over a copy, so pages that remove themselves from activities on destroy cannot
		// disturb the loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity != keep) {
				activity.finish();
			}
		}
	}
}
