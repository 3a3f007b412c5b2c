/*
 * Promoted app record that is Serializable, so it can go into an Intent. The icon is kept as
 * encoded image bytes and turned back into a Bitmap on each getApp_icon call.
 */
package com.syvolin.enjoyshopping.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

/**
 * 锁屏上展示的推广应用（广告），由广告服务给出
 */
public class MyAdInfo implements Serializable {
	private String app_id;
	private String app_name;
	private String app_packagename;
	/**
	 * 安装包大小（M）
	 */
	private String app_size;
	private String description;
	/**
	 * 应用截图
	 */
	private String imageurl;
	/**
	 * 图标的图片数据：Bitmap 不能序列化，随 Intent 传递时保存为字节
	 */
	private byte[] app_icon;

	public String getApp_id() {
		return app_id;
	}

	public String getApp_name() {
		return app_name;
	}

	public String getApp_packagename() {
		return app_packagename;
	}

	public String getApp_size() {
		return app_size;
	}

	public String getDescription() {
		return description;
	}

	public String getImageurl() {
		return imageurl;
	}

	public Bitmap getApp_icon() {
		// Decodes again on every call and returns a new Bitmap each time. Null bytes give null,
		// and BitmapFactory also returns null for bytes it cannot decode.
		return app_icon == null ? null : BitmapFactory.decodeByteArray(app_icon, 0, app_icon.length);
	}
}
