/*
 * Home screen that picks its header by the stored login flag, links to the three game screens, and
 * handles app updates. When logged in, it shows the user-center image, asks the server whether the
 * stored user has a prize, and shows a win dialog if so. Otherwise it shows a login text button.
 * Share title, content and link are fetched on every create and kept in GlobalUtils statics for
 * other screens. Updates run showUpdateDialog, then showDownloadDialog, which offers the
 * downloaded APK for install only after hasSameSigner accepts it; leaving needs two back presses
 * within three seconds.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.Models.ShareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.base.EnjoyApplication;
import com.syvolin.enjoyshopping.dialog.DialogFactory;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.utils.GlobalUtils;
import com.syvolin.enjoyshopping.utils.HttpUtils.DownloadHandle;
import com.syvolin.enjoyshopping.utils.HttpUtils.ResultCallback;
import com.syvolin.enjoyshopping.utils.SpUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
	/**
	 * Time in ms of the last back press that showed the exit hint. It starts at 0, so the first
	 * press always shows the hint.
	 */
	private long lastBackPressTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		EnjoyApplication.instance.finishOtherActivities(this);
		setTitle("享逛");
		hideBackButton();

		// The header control follows login state: the image opens the user center
		// (onMenuImageClick), and the text button opens login (onMenuClick).
		if ((Boolean) SpUtils.get(this, "isLogin", false)) {
			hideMenuButton();
			setMenuImageBackground(R.mipmap.home_center);
			showMenuImage();
			// The prize check uses the stored webuserId; only a true result shows the dialog, so a
			// false result shows nothing.
			ApiClient.checkPrize((String) SpUtils.get(this, "webuserId", ""), new ResultCallback<Boolean>() {
				@Override
				public void onSuccess(Boolean hasPrize) {
					if (hasPrize) {
						showWinDialog();
					}
				}
			});
			loadShareInfo();
		} else {
			hideMenuImage();
			setMenuText("立即登录");
			showMenuButton();
		}
		// Runs in both login states, so share data is refreshed for guests too.
		configureWeixinShare();
	}

	/**
	 * 跳转登录页面
	 */
	@Override
	public void onMenuClick() {
		super.onMenuClick();
		startActivity(new Intent(MainActivity.this, LoginActivity.class));
	}

	/**
	 * 跳转个人中心页面
	 */
	@Override
	public void onMenuImageClick() {
		super.onMenuImageClick();
		startActivity(new Intent(MainActivity.this, UserCenterActivity.class));
	}

	@OnClick({R.id.yaoyao, R.id.baibao, R.id.laohu})
	public void onclick(View view) {
		// Drops a tap that AppUtils.isFastClick() flags, so a quick double tap does not start a
		// game screen twice.
		if (AppUtils.isFastClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.yaoyao:
				startActivity(new Intent(MainActivity.this, ShakeActivity.class));
				break;
			case R.id.baibao:
				startActivity(new Intent(MainActivity.this,
						TreasureActivity.class));
				break;
			case R.id.laohu:
				startActivity(new Intent(MainActivity.this,
						TigerActivity.class));
				break;
		}
	}

	/**
	 * 显示中奖提示
	 */
	final void showWinDialog() {
		// Reuses the participation-success layout, swapping its background, prompt and button
		// text. The button closes the dialog before opening the user center, while the finish view
		// only closes it.
		View layoutView = LayoutInflater.from(this).inflate(R.layout.dialog_partakesuccess, null);
		final Dialog dialog = DialogFactory.create(this, layoutView);
		LinearLayout linearLayout = (LinearLayout) layoutView.findViewById(R.id.linearLayout);
		linearLayout.setBackgroundResource(R.mipmap.win_bg);
		TextView promptText = (TextView) layoutView.findViewById(R.id.partake_prompt);
		promptText.setText(getResources().getString(R.string.lottery));
		Button button = (Button) layoutView.findViewById(R.id.partake_sure);
		button.setText("前往我的福利");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				startActivity(new Intent(MainActivity.this, UserCenterActivity.class));
			}
		});
		layoutView.findViewById(R.id.partake_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 双击退出
	 */
	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// Example: a press at 10000 ms after one at 5000 differs by 5000 > 3000, so it only shows
		// the hint and stores 10000. A press at 11500 then differs by 1500 and exits.
		if ((currentTime - lastBackPressTime) > 3000) {
			ToastUtils.show(getResources().getString(R.string.exit));
			lastBackPressTime = currentTime;
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 设置微信分享
	 */
	private void configureWeixinShare() {
		ApiClient.getShareInfo(new ResultCallback<ShareModel>() {
			@Override
			public void onSuccess(ShareModel shareModel) {
				GlobalUtils.WxTitle = shareModel.getTitle();
				GlobalUtils.WxContent = shareModel.getContent();
				GlobalUtils.WxUrl = shareModel.getUrl();
			}
		});
	}

	/**
	 * Expects newVersion[0] as the change text shown as the message, and newVersion[1] as the
	 * download URL passed on OK. setCancelable(false) means back cannot dismiss it, so the user
	 * must pick a button.
	 */
	public void showUpdateDialog(final List<String> newVersion) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("更新内容");
		builder.setMessage(newVersion.get(0));
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showDownloadDialog(newVersion.get(1));
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Shows the download progress; cancelling the dialog cancels the download.
	 */
	final void showDownloadDialog(String url) {
		final ProgressDialog pBar = new ProgressDialog(this);
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pBar.setTitle("正在下载");
		// Progress is a 0 to 100 percentage computed in onProgress.
		pBar.setMax(100);
		// Outside touches don't cancel, so the cancel listener below fires from the back key, and
		// that cancels the download through its handle.
		pBar.setCanceledOnTouchOutside(false);
		pBar.setProgress(0);
		pBar.show();
		final DownloadHandle handle = ApiClient.download(url, new ResultCallback<File>() {
			@Override
			public void onProgress(long current, long count) {
				// Multiplies before dividing so integer math keeps the percentage: 512 of 2048
				// bytes gives 51200 / 2048 = 25, where 512 / 2048 * 100 would give 0.
				long value = (current * 100) / count;
				pBar.setProgress((int) value);
			}

			@Override
			public void onSuccess(File file) {
				pBar.hide();
				// If the file names another package or has a different signer, the download ends
				// with no install prompt.
				if (!hasSameSigner(file)) {
					return;
				}
				// Hands the APK to the system installer via ACTION_VIEW with the package-archive
				// MIME type.
				Intent apkIntent = new Intent(Intent.ACTION_VIEW);
				apkIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				startActivity(apkIntent);
			}
		});
		// Set after the download starts because it needs the returned handle.
		pBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				handle.cancel();
			}
		});
	}

	/**
	 * Reads the archive's package name and signatures and compares them with the installed app's.
	 * It returns false if the archive can't be parsed, has no signatures, names another package,
	 * or the installed info can't be found. Arrays.equals needs the same signatures in the same
	 * order.
	 */
	private boolean hasSameSigner(File file) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
