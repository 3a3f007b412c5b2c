package com.syvolin.enjoyshopping.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.syvolin.enjoyshopping.Models.ShareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.GlobalUtils;
import com.syvolin.enjoyshopping.utils.HttpUtils.ResultCallback;

/**
 * 福利部分的页面基类：布局里 include 了 titlebar 时，标题栏的返回、标题、菜单文字和菜单图片按钮在这里处理
 */
public class BaseActivity extends FragmentActivity {

	/** 弹出提示 */
	public static class ToastUtils {
		public static void show(String text) {
			Toast.makeText(EnjoyApplication.instance, text, Toast.LENGTH_SHORT).show();
		}

		public static void showNetworkErrorTip() {
			show(EnjoyApplication.instance.getString(R.string.toast_network_error));
		}
	}

	protected ToastUtils toastUtils = new ToastUtils();
	protected BitmapUtils ImageCache;

	private TextView titleView;
	private Button backButton;
	private Button menuButton;
	private ImageButton menuImageButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageCache = new BitmapUtils(this);
		EnjoyApplication.instance.activities.add(this);
	}

	@Override
	protected void onDestroy() {
		EnjoyApplication.instance.activities.remove(this);
		super.onDestroy();
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		setupTitleBar();
	}

	/**
	 * 找到标题栏的控件并接上点击
	 */
	public void setupTitleBar() {
		titleView = (TextView) findViewById(R.id.action_title);
		backButton = (Button) findViewById(R.id.action_back);
		menuButton = (Button) findViewById(R.id.action_menu);
		menuImageButton = (ImageButton) findViewById(R.id.action_menu_image);
		if (titleView == null) {
			return;
		}
		// 和购物部分共用的布局里标题栏默认隐藏
		findViewById(R.id.titlebar).setVisibility(View.VISIBLE);
		titleView.setText(getTitle());
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == backButton) {
					finish();
				} else if (v == menuButton) {
					onMenuClick();
				} else {
					onMenuImageClick();
				}
			}
		};
		backButton.setOnClickListener(listener);
		menuButton.setOnClickListener(listener);
		menuImageButton.setOnClickListener(listener);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * 标题栏只留返回和标题
	 */
	public void initHeader() {
		hideMenuButton();
	}

	/**
	 * 页面内容的初始化，子类需要时覆盖
	 */
	public void initContent() {
	}

	public void onMenuClick() {
	}

	public void onMenuImageClick() {
	}

	public void hideBackButton() {
		backButton.setVisibility(View.GONE);
	}

	public void setMenuText(String text) {
		menuButton.setText(text);
	}

	public void showMenuButton() {
		menuButton.setVisibility(View.VISIBLE);
	}

	public void hideMenuButton() {
		menuButton.setVisibility(View.GONE);
	}

	public void setMenuImageBackground(int resId) {
		menuImageButton.setBackgroundResource(resId);
	}

	public void showMenuImage() {
		menuImageButton.setVisibility(View.VISIBLE);
	}

	public void hideMenuImage() {
		menuImageButton.setVisibility(View.GONE);
	}

	/**
	 * 把分享的标题、内容和链接载入 GlobalUtils
	 */
	public void loadShareInfo() {
		ApiClient.getShareInfo(new ResultCallback<ShareModel>() {
			@Override
			public void onSuccess(ShareModel shareModel) {
				GlobalUtils.WxTitle = shareModel.getTitle();
				GlobalUtils.WxContent = shareModel.getContent();
				GlobalUtils.WxUrl = shareModel.getUrl();
			}
		});
	}
}
