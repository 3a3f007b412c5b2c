/*
 * Info logging under one tag, written only in debug builds. String.valueOf logs a null message as
 * "null".
 */
package com.syvolin.enjoyshopping.util;

import android.util.Log;

import com.syvolin.enjoyshopping.BuildConfig;

/**
 * 日志工具：只在调试版本输出
 */
public class LogUtil {
	private static final String TAG = "enjoyshopping";

	public static void i(String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(TAG, String.valueOf(msg));
		}
	}
}
