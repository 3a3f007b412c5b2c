/*
 * Process-wide singleton that tracks pages registered through addActivity and can finish all of
 * them at once. It also reads the app's versionName.
 */
package com.syvolin.enjoyshopping.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的页面，取应用版本
 */
public class ActivityUtil {
	private static final ActivityUtil instance = new ActivityUtil();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityUtil getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭所有打开的页面
	 */
	public void clearAll() {
		// Loops over a copy because pages may call removeActivity while they are finishing; the
		// list is cleared afterwards in either case.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	public String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string when the package lookup fails.
			return "";
		}
	}
}
