package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;

import com.syvolin.enjoyshopping.R;

/**
 * 购物程序的主页：承载购物、陪伴和我的三个页面
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
	}
}
