/*
 * Shows one exchangeable good: its picture, points cost, price, comment count, HTML description
 * and a table of parameters. It also offers actions to redeem the good for points, open its
 * comments, jump between sections and share it. onCreate either takes a Good passed in the intent
 * or fetches it by id, and it always fetches the parameter list. Both network callbacks store
 * their results in fields and post a message to handler, which fills the views. The redeem,
 * comment and share actions read good and user, so they rely on onCreate having found a stored
 * user and on good having been filled in.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.Good;
import com.syvolin.enjoyshopping.bean.GoodParams;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {

	/**
	 * Set either from the intent extra or from the first row of the fetch response; it stays null
	 * until one of these succeeds.
	 */
	private Good good;
	/**
	 * The first User row in the local FinalDb store; its score is compared with the good's points
	 * cost when redeeming.
	 */
	private User user;
	/**
	 * Filled by the parameter fetch and read when GOOD_PARAMS_FINISHED arrives; entries are only
	 * ever added.
	 */
	private List<GoodParams> paramsList = new ArrayList<GoodParams>();
	/**
	 * Sent as goodsId on both fetches and passed on to the accompany screen.
	 */
	private String goodId;

	/**
	 * Taken from the intent's isEnd extra. When it is true, the redeem button only shows the
	 * overdue message.
	 */
	private boolean isEnd = false;

	@InjectView(R.id.tv_good_detail)
	TextView tv_good_detail;
	@InjectView(R.id.iv_acommpany_goods_detail)
	ImageView iv_acommpany_goods_detail;
	@InjectView(R.id.iv_weixin_goods_detail)
	ImageView iv_weixin_goods_detail;
	@InjectView(R.id.tv_comment_good_detail)
	TextView tv_comment_good_detail;
	@InjectView(R.id.iv_go_top_good_detail)
	ImageView iv_go_top_good_detail;
	@InjectView(R.id.iv_submit_change)
	ImageView iv_submit_change;

	@InjectView(R.id.scrollView_good_detail)
	ScrollView scrollView;
	@InjectView(R.id.tl_good_params)
	TableLayout tl_good_params;
	@InjectView(R.id.iv_weibo_good_detail)
	ImageView iv_weibo_good_detail;
	@InjectView(R.id.tv_sailer_detail)
	TextView tv_sailer_detail;
	@InjectView(R.id.webview_good_detail)
	WebView webview_good_detail;

	@InjectView(R.id.tv_price_good_detail)
	TextView tv_price_good_detail;
	@InjectView(R.id.iv_good_pic)
	ImageView iv_good_pic;
	@InjectView(R.id.ll_good_params_bg)
	LinearLayout ll_good_params_bg;

	@InjectView(R.id.in_share_good_detail)
	RelativeLayout in_share_good_detail;

	@InjectView(R.id.tv_integral_good_detail)
	TextView tv_integral_good_detail;
	/**
	 * Decoded once in onCreate and passed to finalBitmap.display as the last bitmap argument for
	 * the good's picture.
	 */
	private Bitmap defaultBitmap;

	/**
	 * Message codes for handler: GOOD_FINISHED fills the views from good, and GOOD_PARAMS_FINISHED
	 * builds the parameter table.
	 */
	private static final int GOOD_FINISHED = 0;
	private static final int GOOD_PARAMS_FINISHED = 1;
	/**
	 * Created with the looper of the thread constructing the activity, so the view updates posted
	 * from the network callbacks run on that thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GOOD_FINISHED:
				// Skipped while good is still null, so a GOOD_FINISHED that arrives without data
				// changes nothing.
				if (null != good) {
					// The picture is requested at 720 by 300 from the server's upload path, with
					// the good's stored picture name appended.
					finalBitmap.display(iv_good_pic, "http://203.0.113.1/UPLOAD/upload/formal/" + good.getGoodPic(), 720, 300, null, defaultBitmap);
					tv_integral_good_detail.setText(good.getGoodsIntegral());
					String price = String.format(getResources().getString(R.string.good_price), good.getGoodsPrice());
					tv_price_good_detail.setText(price);
					// The redeem button and the comment count are made visible only here, after
					// good has been checked as non-null.
					iv_submit_change.setVisibility(View.VISIBLE);
					String count = String.format(getResources().getString(R.string.tv_comment_count_good_detail), good.getPinglun());
					tv_comment_good_detail.setText(count);
					tv_comment_good_detail.setVisibility(View.VISIBLE);
					// The description string is rendered as HTML in utf-8 with no base URL.
					webview_good_detail.loadDataWithBaseURL(null, good.getGoodsDescription(), "text/html", "utf-8", null);
				}
				break;
			case GOOD_PARAMS_FINISHED:
				if (paramsList.size() > 0) {
					// two parameters per table row
					TableRow tr = null;
					// With five parameters: i=0 opens row A, i=1 fills A and adds it, i=2 opens B,
					// i=3 adds B, and i=4 opens C, which is still pending when the loop ends. That
					// makes three rows in all.
					for (int i = 0; i < paramsList.size(); i++) {
						GoodParams params = paramsList.get(i);
						TextView tv = new TextView(GoodsDetailActivity.this);
						tv.setTextColor(getResources().getColor(R.color.text_color));
						tv.setTextSize(16);
						tv.setPadding(30, 10, 30, 10);
						tv.setText(params.getParamName() + ":" + params.getGoodsParamData());
						if (i % 2 == 0) {
							tr = new TableRow(GoodsDetailActivity.this);
							tr.addView(tv);
						} else {
							tr.addView(tv);

							tl_good_params.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
							// Clearing tr marks that no row is pending; the check after the loop
							// relies on this to see whether an odd item is left.
							tr = null;
						}
					}
					// an odd last parameter gets a row of its own
					if (tr != null) {
						tl_good_params.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
					}
				}
				break;
			default:
				break;
			}
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so whatever the base onCreate does with the
		// view hierarchy sees this screen's layout.
		setContentView(R.layout.activity_goodsdetail);
		super.onCreate(savedInstanceState);
		// The header's right image button toggles the share panel: it hides the panel if it is
		// showing and shows it otherwise.
		initTopBarForBoth("产品活动标题", R.drawable.more_good_detail, new HeaderLayout.onRightImageButtonClickListener() {

			@Override
			public void onClick() {
				if (in_share_good_detail.isShown()) {
					in_share_good_detail.setVisibility(View.GONE);
				} else {
					in_share_good_detail.setVisibility(View.VISIBLE);
				}
			}
		});
		FinalDb db = FinalDb.create(this);

		// Needs at least one stored User; with an empty table, get(0) throws and the screen fails
		// to open.
		user = db.findAll(User.class).get(0);

		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_land_pic);

		// There are two ways in. A caller passing a whole Good skips the good fetch and posts
		// GOOD_FINISHED at once. A caller passing only goodId triggers loadGoodData instead.
		good = (Good) getIntent().getSerializableExtra("good");

		if (null == good) {
			goodId = getIntent().getStringExtra("goodId");
			loadGoodData();
		} else {
			goodId = good.getGoodsId();
			handler.sendEmptyMessage(GOOD_FINISHED);
		}
		// The parameter fetch runs in both cases, after either branch has set goodId.
		loadGoodParamsData();
		// isEnd is read after both fetches have started; it is only consulted on click.
		isEnd = getIntent().getBooleanExtra("isEnd", false);
	}

	/**
	 * Posts goodsId, parses each element of the response's data array into a GoodParams with Gson,
	 * appends them and posts GOOD_PARAMS_FINISHED. If data is missing, the JSONException path
	 * shows a toast and no table is built. An empty array still posts the message, and the handler
	 * then adds nothing.
	 */
	private void loadGoodParamsData() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("goodsId", goodId);
		MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/findParamListByGoodId", params, new MyJsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtil.i("goodparams:" + response);
				try {
					JSONArray datas = response.getJSONArray("data");
					Gson gson = new Gson();
					for (int i = 0; i < datas.length(); i++) {
						GoodParams params = gson.fromJson(datas.get(i).toString(), GoodParams.class);
						paramsList.add(params);
					}
					handler.sendEmptyMessage(GOOD_PARAMS_FINISHED);
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("商品参数信息加载失败，请稍后再试");
				}
				// Dismissed after parsing, whether parsing succeeded or not.
				dismissProgressDialog();
				super.onSuccess(statusCode, headers, response);
			}

		});
	}

	/**
	 * Fetches this one good by id, asking for page 1 with one item per page and picture type 3.
	 */
	private void loadGoodData() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("goodsId", goodId);
		params.put("pageNo", 1);
		params.put("countPage", 1);
		params.put("goodsPicType", 3);
		MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/findGoodsListByGoodsView", params, new MyJsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtil.i("msg:" + response);
				try {
					// Only a total of exactly 1 is accepted. A total of 0 or 2 shows the
					// load-failure toast and leaves good null, so GOOD_FINISHED is never posted.
					if (response.getInt("total") == 1) {
						Gson gson = new Gson();
						JSONArray rows = response.getJSONArray("rows");
						good = gson.fromJson(rows.get(0).toString(), Good.class);
						handler.sendEmptyMessage(GOOD_FINISHED);
					} else {
						showToast("商品信息加载失败，请稍后再试");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("商品信息加载失败，请稍后再试");
				}
				dismissProgressDialog();
				super.onSuccess(statusCode, headers, response);
			}
		});
	}

	@OnClick({ R.id.iv_submit_change, R.id.tv_comment_good_detail, R.id.iv_go_top_good_detail, R.id.in_share_good_detail, R.id.tv_good_detail, R.id.tv_sailer_detail, R.id.iv_acommpany_goods_detail, R.id.iv_weibo_good_detail, R.id.iv_weixin_goods_detail })
	public void onClick(View v) {
		// A one-second guard shared by all clicks on this screen. The time of a rejected click is
		// stored too, so a run of taps less than a second apart keeps being rejected. For example,
		// with taps at 0, 600 and 1200 ms, the first passes, 600 is rejected and moves the mark to
		// 600, and 1200 is rejected because it is only 600 ms later.
		long currentLoginClickTime = System.currentTimeMillis();
		if (currentLoginClickTime - lastLoginClickTime < 1000) {
			lastLoginClickTime = currentLoginClickTime;
			return;
		}
		lastLoginClickTime = currentLoginClickTime;
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_submit_change:
			if (isEnd) {
				showToast(R.string.tv_overdue_exchange);
			} else {
				// Both scores are parsed from strings, and a non-numeric value throws
				// NumberFormatException. A user with 500 against a good costing 800 gets the
				// not-enough toast. Equal amounts pass, because only a strictly smaller score is
				// refused.
				double userIntegral = Double.parseDouble(user.getWebuserScore());
				double goodIntegral = Double.parseDouble(good.getGoodsIntegral());
				if (userIntegral < goodIntegral) {
					showToast(R.string.tv_not_integral_enough);
				} else {
					intent = new Intent(this, ExchangeActivity.class);
					// The cost is passed on as a double extra, together with the good's id.
					intent.putExtra("integral", goodIntegral);
					intent.putExtra("goodId", good.getGoodsId());
					startActivity(intent);
				}
			}
			break;
		case R.id.tv_comment_good_detail:
			intent = new Intent(this, GoodCommentActivity.class);
			intent.putExtra("goodId", good.getGoodsId());
			startActivity(intent);
			break;
		case R.id.iv_go_top_good_detail:
			// Does the same as the tv_good_detail tab: parameters background, go-top button
			// hidden, scroll to the top.
			ll_good_params_bg.setBackgroundResource(R.drawable.good_params);
			iv_go_top_good_detail.setVisibility(View.GONE);
			scrollView.fullScroll(ScrollView.FOCUS_UP);
			break;
		case R.id.in_share_good_detail:
			in_share_good_detail.setVisibility(View.GONE);
			break;
		// The two tabs switch the section background and scroll to the top or bottom. The go-top
		// button is shown only after jumping to the bottom.
		case R.id.tv_good_detail:
			ll_good_params_bg.setBackgroundResource(R.drawable.good_params);
			iv_go_top_good_detail.setVisibility(View.GONE);
			scrollView.fullScroll(ScrollView.FOCUS_UP);
			break;
		case R.id.tv_sailer_detail:
			ll_good_params_bg.setBackgroundResource(R.drawable.saler_params);
			iv_go_top_good_detail.setVisibility(View.VISIBLE);
			scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			break;
		case R.id.iv_acommpany_goods_detail:
			intent = new Intent(this, AccompanyMeActivity.class);
			intent.putExtra("goodId", goodId);
			startActivity(intent);
			break;
		// Both share actions initialise ShareSDK and share the same title and site link. They call
		// shareSuccess only from onComplete; errors and cancellations do nothing.
		case R.id.iv_weibo_good_detail:
			ShareSDK.initSDK(this);
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle("享逛");
			sp.setText("享逛官网");
			sp.setUrl("http://www.portal.example");
			Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			weibo.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable throwable) {

				}

				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
					LogUtil.i("weibo share sucess");
					shareSuccess();
				}

				@Override
				public void onCancel(Platform platform, int action) {

				}
			});
			weibo.share(sp);
			break;
		case R.id.iv_weixin_goods_detail:
			LogUtil.i("wx share");
			ShareSDK.initSDK(this);
			WechatMoments.ShareParams wsp = new WechatMoments.ShareParams();
			wsp.title = "享逛";
			wsp.text = "享逛";
			wsp.shareType = Platform.SHARE_WEBPAGE;
			wsp.url = "http://www.portal.example";
			// The WeChat share also attaches the launcher icon as image data and is sent as a web
			// page share.
			wsp.imageData = BitmapFactory.decodeResource(v.getResources(), R.drawable.ic_launcher);
			Platform wx = ShareSDK.getPlatform(this, WechatMoments.NAME);
			wx.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable throwable) {

				}

				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
					LogUtil.i("wx share suceess");
					shareSuccess();
				}

				@Override
				public void onCancel(Platform platform, int action) {

				}
			});
			wx.share(wsp);
			break;
		default:
			break;

		}

	}

	/**
	 * Reports a completed share to the server using the user id read from shared preferences. The
	 * response is only logged.
	 */
	private void shareSuccess() {
		String userId = MySharePreference.getString("userid");
		RequestParams params = new RequestParams();
		params.put("targetUserId", userId);
		MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/shareall", params, new MyJsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtil.i("share result:" + response.toString());
				super.onSuccess(statusCode, headers, response);
			}
		});
	}

}
