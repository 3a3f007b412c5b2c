package com.syvolin.enjoyshopping.utils;

/**
 * 应用工具
 */
public class AppUtils {
    private static long lastClickTime;

    /**
     * 距上次点击不到 500 毫秒时为 true，用来挡住连点
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 图片字段里可能是逗号分隔的几张图，取第一张
     */
    public static String formatPicPath(String path) {
        return path.split(",")[0];
    }
}
