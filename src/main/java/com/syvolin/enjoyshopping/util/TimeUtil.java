/*
 * Formats millisecond times with SimpleDateFormat in the default locale and time zone, and works
 * out countdowns to an end time. String inputs must be numeric.
 */
package com.syvolin.enjoyshopping.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具：时间都是毫秒数（long 或数字字符串）
 */
public class TimeUtil {

	public static String getFormatTime(String pattern, long millis) {
		// A new formatter is made on each call, so no SimpleDateFormat is shared between threads.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	public static String getFormatTime(String pattern, String millis) {
		return getFormatTime(pattern, Long.parseLong(millis));
	}

	/**
	 * 评论等的显示时间
	 */
	public static String getTime(String millis) {
		return getFormatTime("yyyy-MM-dd HH:mm", millis);
	}

	/**
	 * 到结束时间的倒计时，已结束时为“已结束”
	 */
	public static String getCountDown(String endTime) {
		// Integer division drops the partial second, so less than one second left already counts
		// as ended.
		long left = (Long.parseLong(endTime) - System.currentTimeMillis()) / 1000;
		if (left <= 0) {
			return "已结束";
		}
		// For example, 90061 seconds left gives 剩余1天1时1分1秒.
		return "剩余" + left / 86400 + "天" + left % 86400 / 3600 + "时" + left % 3600 / 60 + "分" + left % 60 + "秒";
	}

	public static boolean isTimeEnd(String endTime) {
		return Long.parseLong(endTime) <= System.currentTimeMillis();
	}
}
