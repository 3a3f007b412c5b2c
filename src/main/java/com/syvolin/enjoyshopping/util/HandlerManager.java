/*
 * Static slot for one Handler that a screen registers and background code reads; setHandler
 * replaces any previous one.
 */
package com.syvolin.enjoyshopping.util;

import android.os.Handler;

/**
 * 后台服务通知界面用的Handler：没有界面登记时为null
 */
public class HandlerManager {
	private static Handler handler;

	public static Handler getHandler() {
		return handler;
	}

	public static void setHandler(Handler handler) {
		HandlerManager.handler = handler;
	}
}
