/*
 * Loads the URL from the taobaoUrl extra into a WebView.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvolin.enjoyshopping.R;

/**
 * 广告页面：显示传入的链接（taobaoUrl）
 */
public class AdvertiseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_advertise);
		super.onCreate(savedInstanceState);
		initTopBarForLeft("享逛");
		WebView webView = (WebView) findViewById(R.id.webview_advertise);
		// A plain WebViewClient keeps link clicks and redirects inside this WebView instead of
		// handing them to an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("taobaoUrl"));
	}
}
