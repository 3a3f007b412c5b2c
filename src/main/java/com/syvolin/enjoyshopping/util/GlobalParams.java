package com.syvolin.enjoyshopping.util;

/**
 * 全局变量
 */
public class GlobalParams {
	/**
	 * 定位得到的当前城市
	 */
	public static String CITY;
	/**
	 * 要安装的应用包名
	 */
	public static String PACKAGENAME;
	/**
	 * 是否有新的好友申请
	 */
	public static boolean hasNewApply;
}
