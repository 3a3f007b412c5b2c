/*
 * Runs on the plain JVM and prints what TimeUtil.getTime returns for one fixed numeric string.
 */
package com.syvolin.enjoyshopping.test;

import com.syvolin.enjoyshopping.util.TimeUtil;

public class TimeTest {

	public static void main(String[] args) {
		String time = "1424880000000";
		String time2 = TimeUtil.getTime(time);
		System.out.println(time2);
	}

}
