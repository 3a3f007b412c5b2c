/*
 * Image captcha as a singleton created on first use. createBitmap picks four random characters,
 * stores them as the current code and draws them on a 100x40 bitmap with three noise lines.
 * getCode returns the code of the latest bitmap, so it is only meaningful after createBitmap, and
 * each new bitmap replaces it.
 */
package com.syvolin.enjoyshopping.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：createBitmap 生成新的验证码图片，getCode 取它的文字
 */
public class CodeUtil {
	private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static final int WIDTH = 100, HEIGHT = 40, LENGTH = 4;
	private static CodeUtil instance;
	private final Random random = new Random();
	private String code;

	public static CodeUtil getInstance() {
		if (instance == null) {
			instance = new CodeUtil();
		}
		return instance;
	}

	public Bitmap createBitmap() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			sb.append(CHARS[random.nextInt(CHARS.length)]);
		}
		code = sb.toString();
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(28);
		for (int i = 0; i < LENGTH; i++) {
			// Each colour channel stays below 150, which keeps letters dark on the light grey
			// background.
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			// Letters sit 22 px apart starting at x 10, so the fourth starts at 76. The baseline
			// is 28 plus 0 to 7, which makes letters jitter between 28 and 35.
			canvas.drawText(String.valueOf(code.charAt(i)), 10 + i * 22, 28 + random.nextInt(8), paint);
		}
		// The lines use the full colour range and run from any point to any point inside the
		// bitmap.
		for (int i = 0; i < 3; i++) {
			paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	/**
	 * Null until the first createBitmap call.
	 */
	public String getCode() {
		return code;
	}
}
