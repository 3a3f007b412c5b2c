/*
 * Shows a page built from the first User row in the local FinalDb: an ID text, an avatar, and a
 * badge driven by GlobalParams.hasNewApply. Each row starts another activity or opens the share
 * panel. onActivityCreated creates finalDb and fills the views, and onResume rereads the user and
 * prefers a local avatar file over the server image. Sharing goes through OnekeyShare, and a
 * reported success makes shareSuccess post the stored user id to the server. finalDb must be
 * created in onActivityCreated before onResume, which runs later in the lifecycle, reads from it.
 */
package com.syvolin.enjoyshopping.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activity.AssetActivity;
import com.syvolin.enjoyshopping.activity.CenterActivity;
import com.syvolin.enjoyshopping.activity.FeedbackActivity;
import com.syvolin.enjoyshopping.activity.MyAreaCommentActivity;
import com.syvolin.enjoyshopping.activity.MyFriendActivity;
import com.syvolin.enjoyshopping.activity.SafeSettingActivity;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.GlobalParams;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {

	@InjectView(R.id.tv_id_fragment_my)
	TextView tv_id_fragment_my;
	@InjectView(R.id.tv_safe_fragment_my)
	TextView tv_safe_fragment_my;
	@InjectView(R.id.iv_new_apply_tips_fragment_my)
	ImageView iv_new_apply_tips_fragment_my;
	@InjectView(R.id.tv_feedback_fragment_my)
	TextView tv_feedback_fragment_my;
	@InjectView(R.id.tv_friends_fragment_my)
	TextView tv_friends_fragment_my;
	@InjectView(R.id.iv_head_fragment_my)
	MyCircleImageView iv_head_fragment_my;
	@InjectView(R.id.tv_assets_fragment_my)
	TextView tv_assets_fragment_my;
	@InjectView(R.id.iv_unread_fragment_my)
	ImageView iv_unread_fragment_my;
	@InjectView(R.id.tv_center_fragment_my)
	TextView tv_center_fragment_my;
	@InjectView(R.id.tv_share_fragment_my)
	TextView tv_share_fragment_my;

	/**
	 * Created in onActivityCreated and reused by every later onResume.
	 */
	private FinalDb finalDb;
	private User user;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (GlobalParams.hasNewApply) {
			iv_new_apply_tips_fragment_my.setVisibility(View.VISIBLE);
		} else {
			iv_new_apply_tips_fragment_my.setVisibility(View.GONE);
		}
		finalDb = FinalDb.create(getActivity());
		// Assumes the User table has at least one row, since an empty table makes get(0) throw;
		// only the first row is ever used.
		user = finalDb.findAll(User.class).get(0);
		tv_id_fragment_my.setText("ID:" + user.getWebuserCode());
		// Loads the avatar at 100 by 100 from the server path joined with the stored head name;
		// onResume may then replace it with a local file.
		finalBitmap.display(iv_head_fragment_my, 
				"http://203.0.113.10/UPLOAD/upload/formal/" + user.getWebuserHead(), 100,
				100);
	}
	
	@Override
	public void onResume() {
		// Rereading the row here picks up changes made to the stored user since the view was
		// created.
		user = finalDb.findAll(User.class).get(0);
		// a local head that was deleted or can't be decoded falls back to the server's
		Bitmap bit = user.getLocalHeadPath() == null ? null : BitmapFactory.decodeFile(user.getLocalHeadPath());
		if (bit != null) {
			LogUtil.i("onresume:pic:" + user.getLocalHeadPath());
			// The decoded file is scaled to the same 100 by 100 requested from the server, with
			// filtering and without keeping the aspect ratio, so a 640 by 480 photo becomes 100 by
			// 100.
			bit = Bitmap.createScaledBitmap(bit, 100, 100, true);
			iv_head_fragment_my.setImageBitmap(bit);
		} else {
			LogUtil.i("onresume:pic:" + user.getWebuserHead());
			finalBitmap.display(iv_head_fragment_my, 
					"http://203.0.113.10/UPLOAD/upload/formal/" + user.getWebuserHead(), 100, 100);
		}
		super.onResume();
	}
	
	/**
	 * Public so the badge can be refreshed from outside; the null check skips the update when the
	 * views are not yet bound, because binding happens only in onCreateView.
	 */
	public void setShowTip(){
		if(iv_new_apply_tips_fragment_my != null){
			if (GlobalParams.hasNewApply) {
				iv_new_apply_tips_fragment_my.setVisibility(View.VISIBLE);
			} else {
				iv_new_apply_tips_fragment_my.setVisibility(View.GONE);
			}
		}
	}

	@OnClick({ R.id.iv_head_fragment_my, R.id.tv_assets_fragment_my,
			R.id.iv_unread_fragment_my, R.id.tv_friends_fragment_my,
			R.id.tv_center_fragment_my, R.id.tv_safe_fragment_my,
			R.id.tv_feedback_fragment_my, R.id.tv_share_fragment_my })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_assets_fragment_my:
			startActivity(new Intent(getActivity(), AssetActivity.class));
			break;
		case R.id.iv_unread_fragment_my:
			startActivity(new Intent(getActivity(), MyAreaCommentActivity.class));
			break;
		case R.id.tv_friends_fragment_my:
			startActivity(new Intent(getActivity(), MyFriendActivity.class));
			// Opening the friends list hides the badge at once, but GlobalParams.hasNewApply is
			// left as it is, so onActivityCreated or setShowTip can show the badge again.
			iv_new_apply_tips_fragment_my.setVisibility(View.GONE);
			break;
		case R.id.tv_center_fragment_my:
			startActivity(new Intent(getActivity(), CenterActivity.class));
			break;
		case R.id.tv_safe_fragment_my:
			startActivity(new Intent(getActivity(), SafeSettingActivity.class));
			break;
		case R.id.tv_feedback_fragment_my:
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
			break;
		case R.id.tv_share_fragment_my:
			// The SDK is initialised on every share tap, before the OnekeyShare panel is
			// configured and finally shown at the end of this case.
			ShareSDK.initSDK(getActivity());
			OnekeyShare oks = new OnekeyShare();
			// 关闭sso授权
			oks.disableSSOWhenAuthorize();

			// 通知
			oks.setNotification(R.drawable.ic_launcher, getResources().getString(R.string.app_name));
			// 标题
			oks.setTitle(getResources().getString(R.string.share));
			// titleUrl是标题的网络链接
			oks.setTitleUrl("http://www.shop.example");
			// text是分享文本
			oks.setText("享逛分享");
			// comment是我对这条分享的评论
			oks.setComment("评价");
			// 网站名称
			oks.setSite(getResources().getString(R.string.app_name));
			// siteUrl是分享此内容的网站地址
			oks.setSiteUrl("http://www.shop.example");
			// onComplete triggers shareSuccess for platforms that report completion; errors and
			// cancels are only logged.
			oks.setCallback(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int errorCode, Throwable throwable) {
					LogUtil.i("share error");
				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> data) {
					LogUtil.i("share suceess");
					shareSuccess();
				}
				@Override
				public void onCancel(Platform platform, int action) {
					LogUtil.i("share cancel");
				}
			});
			// Only Wechat and WechatMoments get their parameters rewritten, into a webpage share
			// with a fixed title, text and URL and the launcher icon as image data; other
			// platforms keep the values set on oks above.
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
				@Override
				public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
					if(platform instanceof WechatMoments || platform instanceof Wechat){
						paramsToShare.setTitle("享逛");
						paramsToShare.setText("享逛");
						paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
						paramsToShare.setUrl("http://www.shop.example");
						paramsToShare.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
					}
					
				}
			});
			// QQ and QZone report success as soon as their button is pressed
			oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {
				@Override
				public void onClick(View v, List<Object> checkPlatforms) {
					// Only the first entry of checkPlatforms is examined, so the list must hold at
					// least one platform when this listener fires.
					if(checkPlatforms.get(0) instanceof QQ || checkPlatforms.get(0) instanceof QZone){
						LogUtil.i("share suceess");
						shareSuccess();
					}
				}
			});

			oks.show(getActivity());
			break;
		}
	}
	
	/**
	 * Sends the user id kept in shared preferences as targetUserId; the response is only logged.
	 */
	private void shareSuccess(){
		RequestParams params = new RequestParams();
		params.put("targetUserId", MySharePreference.getString("userid"));
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/shareall", params,
				new MyJsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtil.i("share result:"+response.toString());
						super.onSuccess(statusCode, headers, response);
					}

				});
	}

}
