/*
 * Static fields that any code can set and read; each is null until assigned.
 */
package com.syvolin.enjoyshopping.utils;

/**
 * 全局数据：微信分享的标题、内容和链接
 */
public class GlobalUtils {
    public static String WxTitle;
    public static String WxContent;
    public static String WxUrl;
}
