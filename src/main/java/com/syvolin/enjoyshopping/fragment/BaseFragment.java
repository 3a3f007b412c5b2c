/*
 * Base fragment that shares the application's FinalBitmap and offers toast helpers. It also has
 * one progress dialog, created when first needed and reused for every show and dismiss.
 */
package com.syvolin.enjoyshopping.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.syvolin.enjoyshopping.application.MyApplication;

import net.tsz.afinal.FinalBitmap;

/**
 * 页面碎片基类：图片加载、加载框和提示
 */
public class BaseFragment extends Fragment {
	/**
	 * This initializer runs when the fragment is constructed, so MyApplication must already exist.
	 */
	protected FinalBitmap finalBitmap = MyApplication.getInstance().getFinalBitmap();
	private ProgressDialog progressDialog;

	public void showToast(String text) {
		// getActivity() is null while the fragment is detached; call these helpers only while it
		// is attached.
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public void showProgressDialog() {
		// Created once with the current activity and reused afterwards; a second show while it is
		// visible just keeps it showing.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("加载中...");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
