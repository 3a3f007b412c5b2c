/*
 * Static wrapper over MyApplication's private "config" SharedPreferences. Each save commits before
 * it returns, and each getter returns a fixed default when the key is missing: "", false, 0 or 0L.
 */
package com.syvolin.enjoyshopping.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvolin.enjoyshopping.application.MyApplication;

/**
 * 应用的配置存储（SharedPreferences）
 */
public class MySharePreference {
	private static final String NAME = "config";

	private static SharedPreferences sp() {
		return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void save(String key, String value) {
		// commit() writes to disk before returning, so the calling thread waits for the write.
		sp().edit().putString(key, value).commit();
	}

	public static void save(String key, boolean value) {
		sp().edit().putBoolean(key, value).commit();
	}

	public static void save(String key, int value) {
		sp().edit().putInt(key, value).commit();
	}

	public static void save(String key, long value) {
		sp().edit().putLong(key, value).commit();
	}

	public static String getString(String key) {
		// A key stored with a different type throws ClassCastException from these getters.
		return sp().getString(key, "");
	}

	public static boolean getBoolean(String key) {
		return sp().getBoolean(key, false);
	}

	public static int getInteger(String key) {
		return sp().getInt(key, 0);
	}

	public static long getLong(String key) {
		return sp().getLong(key, 0);
	}
}
