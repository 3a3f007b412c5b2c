/*
 * Returns a named subfolder of the app cache, creating it if needed.
 */
package com.syvolin.enjoyshopping.util;

import android.content.Context;

import com.syvolin.enjoyshopping.application.MyApplication;

import java.io.File;

/**
 * 缓存目录：有外部存储时放在外部存储的缓存目录，否则放在应用的缓存目录
 */
public class CacheUtil {
	public static File getCacheFile(String name) {
		Context context = MyApplication.getInstance();
		File root = context.getExternalCacheDir();
		// getExternalCacheDir returns null when external storage is unavailable, which falls back
		// to the internal cache; "pic" then becomes <cache>/pic.
		if (root == null) {
			root = context.getCacheDir();
		}
		File dir = new File(root, name);
		dir.mkdirs();
		return dir;
	}
}
