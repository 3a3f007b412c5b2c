/*
 * Merchant detail screen. It injects its views, shows the loading view, and asks the API for the
 * merchant whose id came in the "merchantId" extra. Success fills the picture, name, address,
 * phone and introduction and then shows the content. Failure shows the error text in a toast and
 * switches to the error view.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.Models.ShopModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.utils.HttpUtils.ResultCallback;

/**
 * 商家详情：形象照、名称、地址、电话和介绍，商家 id 由 "merchantId" 传入
 */
@ContentView(R.layout.activity_company_detail)
public class CompanyDetailActivity extends BaseActivity {

	@ViewInject(R.id.company_pic)
	private ImageView picView;
	@ViewInject(R.id.company_name)
	private TextView nameView;
	@ViewInject(R.id.company_address)
	private TextView addressView;
	@ViewInject(R.id.company_phone)
	private TextView phoneView;
	@ViewInject(R.id.company_intro)
	private TextView introView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to run before any view field is used, or those fields stay null.
		ViewUtils.inject(this);
		setTitle(getString(R.string.title_activity_company_detail));
		showLoadingView();
		ApiClient.getMerchant(getIntent().getStringExtra("merchantId"), new ResultCallback<ShopModel>() {
			@Override
			public void onSuccess(ShopModel shop) {
				// The stored picture path is normalised by formatPicPath and appended to the
				// picture server's base folder before the image is loaded.
				ImageCache.display(picView, "http://203.0.113.10:8090/XGII_PIC/formal/" + AppUtils.formatPicPath(shop.getMerchantPic()));
				nameView.setText(shop.getMerchantName());
				addressView.setText(shop.getMerchantAddress());
				// A phone string holding several numbers is shown exactly as received, commas
				// included.
				phoneView.setText(shop.getMerchantPhone());
				introView.setText(shop.getMerchantIntroduction());
				showContentView();
			}

			@Override
			public void onError(String errorMsg) {
				ToastUtils.show(errorMsg);
				showErrorView();
			}
		});
	}
}
