/*
 * Decides whether an image URL still needs the "_thumb" suffix, and inserts it just before the
 * extension.
 */
package com.syvolin.enjoyshopping.util;

import android.text.TextUtils;

/**
 * 图片地址的缩略图后缀：a/b.jpg 取 a/b_thumb.jpg
 */
public class SuffixUtil {
	private static final String SUFFIX = "_thumb";

	/**
	 * 是图片文件名且还没有缩略图后缀时返回 true
	 */
	public static boolean ifAddSuffix(String url) {
		// The last '.' must come after the last '/', so "a.b/c" is rejected. A URL that already
		// contains "_thumb." is left alone.
		return !TextUtils.isEmpty(url) && url.lastIndexOf('.') > url.lastIndexOf('/')
				&& !url.contains(SUFFIX + ".");
	}

	public static String getPicUrl(String url) {
		int dot = url.lastIndexOf('.');
		// "a/b.jpg" becomes "a/b_thumb.jpg"; call it only after ifAddSuffix returns true, because
		// a URL without '.' makes substring fail.
		return url.substring(0, dot) + SUFFIX + url.substring(dot);
	}
}
