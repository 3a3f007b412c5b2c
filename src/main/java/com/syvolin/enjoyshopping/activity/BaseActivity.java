/*
 * Shared base for the app's activities. onCreate injects views, caches an inflater and the
 * application's FinalBitmap, and registers the activity with ActivityUtil; onDestroy unregisters
 * it and closes any progress dialog. The initTopBar methods all look up the common_actionbar
 * header and differ only in the arguments they pass to its init.
 */
package com.syvolin.enjoyshopping.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.application.MyApplication;
import com.syvolin.enjoyshopping.util.ActivityUtil;
import com.syvolin.enjoyshopping.view.HeaderLayout;

import net.tsz.afinal.FinalBitmap;

/**
 * 页面基类：子类先 setContentView 再调用 super.onCreate，控件在这里注入
 */
public class BaseActivity extends FragmentActivity {
	protected long lastLoginClickTime;
	protected FinalBitmap finalBitmap;
	protected HeaderLayout mHeaderLayout;
	protected LayoutInflater inflater;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		inflater = LayoutInflater.from(this);
		finalBitmap = MyApplication.getInstance().getFinalBitmap();
		ActivityUtil.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy keeps ActivityUtil from holding an activity that is
		// being destroyed.
		ActivityUtil.getInstance().removeActivity(this);
		dismissProgressDialog();
		super.onDestroy();
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public void showProgressDialog() {
		// The dialog is created lazily once and reused by later calls.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中...");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// Does nothing when no dialog was created or when it is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private HeaderLayout header() {
		// Each call looks the header up again and stores it in mHeaderLayout, so the layout must
		// contain common_actionbar.
		mHeaderLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
		return mHeaderLayout;
	}

	public void initTopBarForLeft(String title) {
		header().init(title, false, 0, 0, null);
	}

	public void initTopBarForLeftWithWriteBackground(String title) {
		header().init(title, true, 0, 0, null);
	}

	public void initTopBarForRight(String title, int rightRes, HeaderLayout.onRightImageButtonClickListener listener) {
		// The right-only variant passes -1 for the left resource, while the other variants pass 0
		// or a value from the caller; HeaderLayout decides what those values mean.
		header().init(title, false, -1, rightRes, listener);
	}

	public void initTopBarForBoth(String title, int rightRes, HeaderLayout.onRightImageButtonClickListener listener) {
		header().init(title, false, 0, rightRes, listener);
	}

	public void initTopBarForBoth(String title, int leftRes, int rightRes, HeaderLayout.onRightImageButtonClickListener listener) {
		header().init(title, false, leftRes, rightRes, listener);
	}
}
