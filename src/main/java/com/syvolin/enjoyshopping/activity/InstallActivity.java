/*
 * Shows the details of one advertised app passed in the intent as a MyAdInfo: icon, name, size in
 * megabytes, description and a screenshot. It also records the app's package name in GlobalParams.
 * The download button only logs the app's name and id and then stops taking clicks.
 */
package com.syvolin.enjoyshopping.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.MyAdInfo;
import com.syvolin.enjoyshopping.util.GlobalParams;
import com.syvolin.enjoyshopping.util.LogUtil;

public class InstallActivity extends BaseActivity {
	@InjectView(R.id.app_name)
	TextView app_name;
	@InjectView(R.id.app_size)
	TextView app_size;
	@InjectView(R.id.app_shortcut)
	ImageView app_shortcut;
	@InjectView(R.id.app_icon)
	ImageView app_icon;
	@InjectView(R.id.app_desc)
	TextView app_desc;
	@InjectView(R.id.app_download)
	Button app_download;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_app_detail);
		super.onCreate(savedInstanceState);
		// Needs the info extra; without it info is null and the first getter call throws.
		final MyAdInfo info = (MyAdInfo) getIntent().getSerializableExtra("info");
		app_icon.setImageBitmap(info.getApp_icon());
		app_name.setText(info.getApp_name());
		// The size gets an M suffix, so a size of 12 is shown as "12M".
		app_size.setText(info.getApp_size()+"M");
		app_desc.setText(info.getDescription());
		
		// The screenshot is shown at 200 by 400, with the same bitmap passed for both bitmap
		// arguments of display.
		Bitmap failBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.picnull5);
		finalBitmap.display(app_shortcut, info.getImageurl(), 200, 400,
				failBitmap, failBitmap);
		
		// Written to a field reached through the GlobalParams class, so it stays set after this
		// screen closes until the next opened ad overwrites it.
		GlobalParams.PACKAGENAME=info.getApp_packagename();
		app_download.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogUtil.i(info.getApp_name()+":"+info.getApp_id());
				// Once cleared, clickability is not restored anywhere in this code, so only the
				// first tap is logged.
				app_download.setClickable(false);
			}
		});
	}
}
