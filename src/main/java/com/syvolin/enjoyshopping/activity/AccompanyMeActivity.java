/*
 * Opens the accompany page and keeps the goodId extra.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;

import com.syvolin.enjoyshopping.R;

/**
 * 陪我逛：从商品详情打开，带着商品 id（goodId）
 */
public class AccompanyMeActivity extends BaseActivity {
	private String goodId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before super.onCreate, because the base class injects views
		// from this layout.
		setContentView(R.layout.activity_accompany_me);
		super.onCreate(savedInstanceState);
		initTopBarForLeft("陪我逛");
		goodId = getIntent().getStringExtra("goodId");
	}
}
