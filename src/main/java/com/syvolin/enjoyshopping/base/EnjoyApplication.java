package com.syvolin.enjoyshopping.base;

import com.syvolin.enjoyshopping.application.MyApplication;

/**
 * 应用入口：两部分程序共用的 Application
 */
public class EnjoyApplication extends MyApplication {
	public static EnjoyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
