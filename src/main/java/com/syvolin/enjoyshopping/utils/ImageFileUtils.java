/*
 * Delegates to BitmapUtils.saveBitmap, so it returns the same cache-file path, or null on failure.
 */
package com.syvolin.enjoyshopping.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片文件工具
 */
public class ImageFileUtils {

    /** 存下裁好的图片，返回路径 */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return BitmapUtils.saveBitmap(context, bitmap);
    }
}
