/*
 * Writes a bitmap as a JPEG into the "pic" cache folder and hands back its path.
 */
package com.syvolin.enjoyshopping.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片存储
 */
public class PicUtil {
	/**
	 * 把图片存到缓存目录，返回文件路径；null 代表保存失败
	 */
	public static String savePic(Context context, Bitmap bitmap) {
		String filePath = null;
		try {
			// The name is the current time in milliseconds, giving <millis>.jpg.
			File file = new File(CacheUtil.getCacheFile("pic"), System.currentTimeMillis() + ".jpg");
			FileOutputStream fos = new FileOutputStream(file);
			// 100 is the highest JPEG quality setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			filePath = file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null if any step threw, so callers test for null.
		return filePath;
	}
}
