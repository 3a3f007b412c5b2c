/*
 * Writes a bitmap as a JPEG into the app cache directory, with the current milliseconds in the
 * file name, and returns the absolute path, or null if anything throws.
 */
package com.syvolin.enjoyshopping.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 把图片存成缓存目录下的 jpg，返回文件路径，失败时为 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 90 on the 0 to 100 JPEG scale; the stream must be closed before the path is
            // returned so the file is complete.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
