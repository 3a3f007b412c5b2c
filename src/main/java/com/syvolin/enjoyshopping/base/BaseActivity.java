/*
 * Base activity for the welfare screens. Android calls onContentChanged after each setContentView,
 * and that calls setupTitleBar. setupTitleBar finds the title bar views and gives them one click
 * listener, which routes taps to finish, onMenuClick or onMenuImageClick for subclasses to
 * override. Each page adds itself to EnjoyApplication.instance.activities in onCreate and removes
 * itself in onDestroy. A loading overlay is inflated the first time showLoadingView or
 * showErrorView runs and is reused after that. showShareDialog posts the share text that
 * loadShareInfo stored in GlobalUtils, then reports a successful share to recordShare.
 */
package com.syvolin.enjoyshopping.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.syvolin.enjoyshopping.Models.ShareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activities.LoginActivity;
import com.syvolin.enjoyshopping.dialog.DialogUtils;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.GlobalUtils;
import com.syvolin.enjoyshopping.utils.HttpUtils.ResultCallback;
import com.syvolin.enjoyshopping.utils.SpUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 福利部分的页面基类：布局里 include 了 titlebar 时，标题栏的返回、标题、菜单文字和菜单图片按钮在这里处理
 */
public class BaseActivity extends FragmentActivity {

	/** 弹出提示 */
	public static class ToastUtils {
		/**
		 * Uses the application instance as the context, so a toast can be shown without an
		 * activity reference; EnjoyApplication.onCreate must have run first.
		 */
		public static void show(String text) {
			Toast.makeText(EnjoyApplication.instance, text, Toast.LENGTH_SHORT).show();
		}

		public static void showNetworkErrorTip() {
			show(EnjoyApplication.instance.getString(R.string.toast_network_error));
		}
	}

	protected ToastUtils toastUtils = new ToastUtils();
	/**
	 * Bitmap loader tied to this activity; it is null until onCreate runs.
	 */
	protected BitmapUtils ImageCache;

	private TextView titleView;
	private Button backButton;
	private Button menuButton;
	private ImageButton menuImageButton;
	/** 加载中、加载失败时盖在内容上的一层 */
	private View loadingLayout;
	/**
	 * Set at the same moment as loadingLayout, so it is null exactly when loadingLayout is null.
	 */
	private AnimationDrawable loadingAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageCache = new BitmapUtils(this);
		// Registering here lets EnjoyApplication.finishOtherActivities close this page; onDestroy
		// takes it out again.
		EnjoyApplication.instance.activities.add(this);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy so the application list stops holding a destroyed page.
		EnjoyApplication.instance.activities.remove(this);
		super.onDestroy();
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Runs after every setContentView, so the title bar views are looked up again whenever the
		// layout is replaced.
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
		// Layouts without a title bar have no action_title, and then the button fields stay null.
		// hideBackButton, setMenuText and the other title bar setters need a layout that includes
		// the title bar.
		if (titleView == null) {
			return;
		}
		// 和购物部分共用的布局里标题栏默认隐藏
		findViewById(R.id.titlebar).setVisibility(View.VISIBLE);
		// Starts with the activity title (its label, or whatever setTitle set earlier);
		// onTitleChanged keeps the view in step after that.
		titleView.setText(getTitle());
		// One listener serves all three buttons: a view that is neither the back button nor the
		// text menu is treated as the image menu.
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
		// titleView is null before setContentView and on layouts without a title bar; the title is
		// then only kept by the activity.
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

	/**
	 * Each title bar setter below uses the views found by setupTitleBar directly.
	 */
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
		// This callback overrides only onSuccess, so the static GlobalUtils share fields are
		// written only when the request succeeds. They outlive this activity and are read when a
		// share button is tapped.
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
	 * 在内容上盖一层“加载中”
	 */
	public void showLoadingView() {
		showLoadingLayout(R.string.loading);
		// showLoadingLayout has just set loadingAnimation, so it is non-null here.
		loadingAnimation.start();
	}

	/**
	 * 加载失败
	 */
	public void showErrorView() {
		showLoadingLayout(R.string.load_error);
		// Stops the spinner but keeps the overlay visible, now showing the error text.
		loadingAnimation.stop();
	}

	/**
	 * 去掉加载层，露出内容
	 */
	public void showContentView() {
		// Before any loading call there is no overlay, so this does nothing.
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
			loadingAnimation.stop();
		}
	}

	public void stopLoadingAnimation() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
	}

	private void showLoadingLayout(int textId) {
		// The overlay is inflated once with attachToRoot false and then added as the last child of
		// the content root, so it sits above the page content. Later calls only change its text
		// and visibility.
		if (loadingLayout == null) {
			ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
			loadingLayout = getLayoutInflater().inflate(R.layout.layout_loading, content, false);
			content.addView(loadingLayout);
			// The drawable of loading_image must be an AnimationDrawable, or this cast fails.
			loadingAnimation = (AnimationDrawable) ((ImageView) loadingLayout.findViewById(R.id.loading_image)).getDrawable();
		}
		((TextView) loadingLayout.findViewById(R.id.loading_text)).setText(textId);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 展开或收起一段说明，toggle 上的字跟着变
	 */
	public void toggleExpand(TextView content, TextView toggle) {
		// The state is read from the TextView itself: a max lines value of MAX_VALUE means
		// expanded. A view that starts at any other limit counts as collapsed, so the first call
		// expands it and the next one shrinks it to 3 lines.
		boolean expanded = content.getMaxLines() == Integer.MAX_VALUE;
		content.setMaxLines(expanded ? 3 : Integer.MAX_VALUE);
		// The toggle label names the next action: "expand" after collapsing, "collapse" after
		// expanding.
		toggle.setText(expanded ? R.string.expand : R.string.collapse);
	}

	/**
	 * 没登录时提示并转到登录页，返回 true
	 */
	public boolean checkLoginRedirect() {
		// Login state is the "isLogin" flag in SpUtils, false when it is missing. Returning false
		// when logged in lets callers write if (checkLoginRedirect()) return;.
		if ((Boolean) SpUtils.get(this, "isLogin", false)) {
			return false;
		}
		ToastUtils.show("请先登录");
		startActivity(new Intent(this, LoginActivity.class));
		return true;
	}

	/**
	 * 分享面板：把 GlobalUtils 里的标题、内容和链接分享到微信好友或朋友圈，成功后 recordShare(shareType)。
	 * 面板显示时调 onShareShown，关闭时调 onShareFinished
	 */
	public void showShareDialog(int type, final String shareType) {
		View layoutView = getLayoutInflater().inflate(R.layout.dialog_share, null);
		final Dialog dialog = DialogUtils.createDialog(this, layoutView);
		// Both share buttons use this listener. Any completion closes the dialog, which triggers
		// onShareFinished through the dismiss listener. Only eCode 200 counts as success and
		// reaches recordShare.
		final SocializeListeners.SnsPostListener listener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				dialog.dismiss();
				if (eCode == 200) {
					recordShare(shareType);
				}
			}
		};
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Title, content and link are read from GlobalUtils at tap time and joined with
				// single spaces, so values that loadShareInfo stores after the dialog opened are
				// still used.
				UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
				service.setShareContent(GlobalUtils.WxTitle + " " + GlobalUtils.WxContent + " " + GlobalUtils.WxUrl);
				service.postShare(BaseActivity.this,
						v.getId() == R.id.share_wechat ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, listener);
			}
		};
		layoutView.findViewById(R.id.share_wechat).setOnClickListener(click);
		layoutView.findViewById(R.id.share_moments).setOnClickListener(click);
		// Dismissal happens both after a share completes and when the user closes the panel, so
		// onShareFinished also runs when nothing was shared.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				onShareFinished();
			}
		});
		dialog.show();
		// Runs right after the panel appears, so subclasses can react to it.
		onShareShown();
	}

	/**
	 * Empty hooks, meant for subclasses to override so they can react to the share panel opening
	 * and closing.
	 */
	public void onShareShown() {
	}

	public void onShareFinished() {
	}

	/**
	 * 分享成功；shareType 是 showShareDialog 收到的分享内容类型（1 摇一摇，3 百宝箱）
	 */
	public void recordShare(String shareType) {
	}
}
