/*
 * Static helpers for the UI and server data: a tap guard that shares one static last-accepted
 * time, picture path cleanup, parsing server time text into milliseconds, and count text with a
 * default.
 */
package com.syvolin.enjoyshopping.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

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
        // The window is measured from the last accepted tap, because fast taps do not update
        // lastClickTime: accepted at 1000, taps at 1300 and 1450 return true, and a tap at 1600 is
        // accepted. The first call always passes because the stored time starts at 0.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 服务端存的图片路径可能带 Windows 的反斜杠，换成 URL 用的斜杠；没有图片时为空串
     */
    public static String formatPicPath(String path) {
        return path == null ? "" : path.replace('\\', '/');
    }

    /**
     * 服务端时间（yyyy-MM-dd HH:mm:ss）转成毫秒时间戳的文字
     */
    public static String toTimestamp(String time) {
        try {
            // The pattern is parsed in the device's default time zone, and a new formatter is
            // built on every call; text that does not match the pattern returns "0".
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * 数量的文字，没有时为 0
     */
    public static String formatNumber(String number) {
        // Any other text, including non-numeric text, is returned unchanged.
        return number == null || number.equals("") ? "0" : number;
    }
}
