/*
 * Shows one prize campaign and runs its shake-to-win game. onCreate starts the idle shake
 * animation, hooks up the accelerometer and requests the prize detail, and showWelfareDetail then
 * fills the views and decides whether the campaign is open. Inside the window, onSensorChanged
 * turns a strong enough shake into a vibration and a bounce animation. startOutRotation and
 * reportShakeResult follow, reportShakeResult sending the attempt through ApiClient.submitShake.
 * showResultDialog builds the result dialog, and recordShare can grant one extra attempt after a
 * share. Helper listener and callback classes get this activity and reach its private steps
 * through the static dispatch methods.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.dialog.DialogUtils;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.utils.SpUtils;
import com.syvolin.enjoyshopping.views.MyCircleImageView;
import com.syvolin.enjoyshopping.views.PullLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

@ContentView(R.layout.activity_welfare)
public class WelfareActivity extends BaseActivity implements SensorEventListener {

	/**
	 * Compared with the speed value from onSensorChanged: movement of 30 units over 80 ms gives 30
	 * / 80 * 10000 = 3750, which counts as a shake, while 20 units over 70 ms gives about 2857,
	 * which does not.
	 */
	private static final int SHAKE_THRESHOLD = 3000;
	/**
	 * Minimum gap in milliseconds between accelerometer readings that are processed; readings
	 * arriving sooner are dropped before any state is updated.
	 */
	private static final int SHAKE_MIN_INTERVAL = 70;
	/**
	 * Passed as the type to showResultDialog to choose between the share button (1) and the
	 * shake-again button (2).
	 */
	public static final int SHARE_DIALOG = 1;
	public static final int SHAKE_DIALOG = 2;

	@ViewInject(R.id.pullLayout)
	PullLayout pullLayout;

	@ViewInject(R.id.action_title)
	private TextView titleText;

	@ViewInject(R.id.welfare_shake_out)
	private ImageView shakeOutImage;

	@ViewInject(R.id.welfare_shake)
	ImageView shakeImage;

	@ViewInject(R.id.welfare_number)
	TextView shakeNumberText;

	@ViewInject(R.id.welfare_endtime)
	private TextView endTimeText;

	@ViewInject(R.id.welfare_img)
	private MyCircleImageView prizeImage;

	@ViewInject(R.id.welfare_title)
	private TextView prizeTitleText;

	@ViewInject(R.id.welfare_price)
	private TextView priceText;

	@ViewInject(R.id.welfare_total)
	private TextView totalText;

	@ViewInject(R.id.welfare_surplus)
	private TextView surplusText;

	@ViewInject(R.id.welfare_img2)
	private MyCircleImageView merchantImage;

	@ViewInject(R.id.welfare_title2)
	private TextView merchantNameText;

	@ViewInject(R.id.welfare_companylocal)
	private TextView companyLocalText;

	@ViewInject(R.id.welfare_time)
	private TextView timeText;

	@ViewInject(R.id.welfare_jieshao)
	private TextView introText;

	@ViewInject(R.id.text3_1)
	private TextView introToggle;

	@ViewInject(R.id.welfare_guize)
	private TextView ruleText;

	@ViewInject(R.id.text4_1)
	private TextView ruleToggle;

	@ViewInject(R.id.welfare_lingqu)
	private TextView receiveTypeText;

	@ViewInject(R.id.text5_1)
	private TextView receiveToggle;

	/**
	 * shakeAnim is the idle frame animation started in onCreate; winShakeAnim is the one started
	 * when a share grants an extra attempt.
	 */
	AnimationDrawable shakeAnim;
	AnimationDrawable winShakeAnim;

	WelfareModel welfareModel;

	private String prizeId;

	/**
	 * Remaining shake attempts. Zero blocks onSensorChanged, and recordShare only grants a bonus
	 * attempt when it is zero.
	 */
	int shakeCount = 0;

	/**
	 * Gate for onSensorChanged. It is cleared when a shake is detected, when the share UI is shown
	 * or opened from the menu, and set again in onShareFinished.
	 */
	Boolean shakeEnabled = true;
	/**
	 * Starts from the server detail (false when absent), is sent with each shake report, hides the
	 * share button in the share dialog, and turns true once a share has granted its bonus attempt,
	 * so that bonus happens at most once.
	 */
	private Boolean luckFlag = false;

	/**
	 * 为 false 时不显示分享按钮
	 */
	Boolean shareFlag = true;

	/**
	 * True only when the server's current time lies strictly between the campaign's begin and end
	 * times.
	 */
	private Boolean inPrizeWindow = false;

	Handler handler = new Handler(new ShakeMessageHandler(this));

	/**
	 * 标记该分享是否可以给予一次摇奖机会
	 */
	Boolean shareGranted = false;

	/**
	 * lastX, lastY, lastZ and lastShakeTime keep the previous processed reading so each event can
	 * be turned into a change per millisecond.
	 */
	private SensorManager sensorManager;
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastShakeTime;

	// 供回调类访问私有方法
	static void dispatchWelfareDetail(WelfareActivity activity, Message message) {
		activity.showWelfareDetail(message);
	}

	static void dispatchShakeResult(WelfareActivity activity, ObjectAnimator animator) {
		activity.reportShakeResult(animator);
	}

	private void showWelfareDetail(Message message) {

		// The detail arrives as a Serializable under the key "data" in the message bundle.
		welfareModel = (WelfareModel) message.getData().getSerializable("data");
		ImageCache.display(prizeImage,
				"http://203.0.113.10:8090/XGII_PIC/formal/" + AppUtils.formatPicPath(welfareModel.getPrizeListpic()));
		prizeTitleText.setText(welfareModel.getPrizeName());
		titleText.setText(welfareModel.getPrizeName());
		priceText.setText("¥" + welfareModel.getPrizeValue());
		totalText.setText("共" + welfareModel.getDayNumber() + "张");
		ImageCache.display(merchantImage,
				"http://203.0.113.10:8090/XGII_PIC/formal/" + AppUtils.formatPicPath(welfareModel.getMerchantlistPic()));
		merchantNameText.setText(welfareModel.getMerchantName());
		companyLocalText.setText(welfareModel.getMerchantIntroduction().trim());

		// Begin and end dates are epoch-millisecond strings, so a parse failure here throws
		// NumberFormatException.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd    HH:mm");
		String endDate = format.format(new Date(Long.parseLong(welfareModel.getPrizeEnddate())));
		long beginMillis = Long.parseLong(welfareModel.getPrizeBegindate());
		String beginDate = format.format(new Date(beginMillis));
		timeText.setText(beginDate + " 至 " + endDate);

		introText.setText(welfareModel.getPrizeIntroduction());
		ruleText.setText(welfareModel.getPrizeReceiveExplain());
		receiveTypeText.setText(welfareModel.getPrizeReceiveType());

		// A missing luck flag counts as not yet lucky, and a missing share flag counts as sharing
		// allowed.
		luckFlag = welfareModel.getLuckFlag() == null ? false : welfareModel.getLuckFlag().booleanValue();
		shareFlag = welfareModel.getShareFlag() == null ? true : welfareModel.getShareFlag().booleanValue();

		surplusText.setText("剩余数量:" + welfareModel.getSurplus() + "张");

		// The three branches compare the begin and end times against the server time, not the
		// device clock. When the current time equals begin or end exactly, no branch matches and
		// inPrizeWindow keeps its old value.
		if (Long.parseLong(welfareModel.getPrizeBegintimess())
				< Long.parseLong(AppUtils.toTimestamp(welfareModel.getCurrenttime()))
				&& Long.parseLong(welfareModel.getPrizeEndtimess())
				> Long.parseLong(AppUtils.toTimestamp(welfareModel.getCurrenttime()))) {
			// 活动进行中
			inPrizeWindow = true;
			if (welfareModel.getSurplus() <= 0) {
				shakeImage.setBackgroundResource(R.mipmap.welfare_prizeno);
				shakeNumberText.setVisibility(View.INVISIBLE);
				shakeCount = 0;
				surplusText.setText("剩余数量:0张");
			} else {
				surplusText.setText("剩余数量:" + welfareModel.getSurplus() + "张");
				// A null count or "0" means today's attempts are used up; any other value must
				// parse as an int.
				if (welfareModel.getTodayPrizeNumber() != null && !welfareModel.getTodayPrizeNumber().equals("0")) {
					handler.sendEmptyMessageDelayed(101, 1000L);
					shakeCount = Integer.parseInt(welfareModel.getTodayPrizeNumber());
					shakeNumberText.setText("还有" + welfareModel.getTodayPrizeNumber() + "次摇奖机会");
				} else {
					// shakeAnim was started in startShakeAnimation, so it is not null here.
					shakeAnim.stop();
					shakeNumberText.setText(getResources().getString(R.string.shakeNumber));
					shakeImage.setBackgroundResource(R.mipmap.welfare_useup);
					shakeCount = 0;
				}
			}

			// Whole minutes left, then hours, then days. For example, 90,000,000 ms left gives
			// 1500 minutes, 25 hours and 1 day, so the text says 1 day. Under one minute, no text
			// is set.
			endTimeText.setVisibility(View.VISIBLE);
			int minutes = (int) ((Long.parseLong(welfareModel.getPrizeEndtimess())
					- Long.parseLong(AppUtils.toTimestamp(welfareModel.getCurrenttime()))) / 1000L) / 60;
			int hours = minutes / 60;
			int days = hours / 24;
			if (days > 0) {
				endTimeText.setText("还有" + days + "天结束");
			} else if (hours > 0) {
				endTimeText.setText("还有" + hours + "小时结束");
			} else if (minutes > 0) {
				endTimeText.setText("还有" + minutes + "分结束");
			}
		} else if (Long.parseLong(welfareModel.getPrizeBegintimess())
				> Long.parseLong(AppUtils.toTimestamp(welfareModel.getCurrenttime()))) {
			// 活动未开始
			inPrizeWindow = false;
			shakeImage.setBackgroundResource(R.mipmap.welfare_prizestart);
			shakeNumberText.setText(getResources().getString(R.string.shakeNumber1));
			endTimeText.setVisibility(View.INVISIBLE);
		} else if (Long.parseLong(welfareModel.getPrizeEndtimess())
				< Long.parseLong(AppUtils.toTimestamp(welfareModel.getCurrenttime()))) {
			// 活动已结束
			inPrizeWindow = false;
			shakeImage.setBackgroundResource(R.mipmap.welfare_prizeend);
			shakeNumberText.setText(getResources().getString(R.string.shakeNumber2));
			endTimeText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and the view injection, which sets the content from
		// @ContentView; the window feature only takes effect if requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		pullLayout.setVisibility(View.INVISIBLE);

		// Runs before the detail request so that shakeAnim exists when showWelfareDetail may stop
		// it.
		startShakeAnimation();

		prizeId = getIntent().getStringExtra("prizeId");

		showLoadingView();

		initSensorManager();

		loadPrizeDetail();
	}

	private void loadPrizeDetail() {

		// The request is sent only when checkLoginRedirect returns false; a missing stored user id
		// falls back to an empty string.
		if (!checkLoginRedirect()) {
			String userId = (String) SpUtils.get(this, "webuserId", "");
			ApiClient.getPrizeDetail(userId, prizeId, new PrizeDetailCallback(this));
		}
	}

	private void startShakeAnimation() {

		shakeImage.setBackgroundResource(R.drawable.welfare_shake_list);
		shakeAnim = (AnimationDrawable) shakeImage.getBackground();
		shakeAnim.start();
	}

	public void initSensorManager() {

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registration here pairs with unregisterListener in onPause, so shakes are only read
		// while the screen is in the foreground.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void onShareFinished() {
		super.onShareFinished();
		shakeEnabled = true;
	}

	@Override
	public void onShareShown() {
		super.onShareShown();
		shakeEnabled = false;
	}

	@Override
	protected void onPause() {

		super.onPause();

		stopLoadingAnimation();

		sensorManager.unregisterListener(this);
	}

	@OnClick({ R.id.welfare_detailed, R.id.text3_1, R.id.text4_1, R.id.text5_1, R.id.welfare_zhongjiang, R.id.action_back, R.id.action_menu_image })
	public void onclick(View v) {

		// Taps that AppUtils.isFastClick flags are ignored.
		if (AppUtils.isFastClick())
			return;

		switch (v.getId()) {

		case R.id.welfare_detailed:
			// 商家详情
			startActivity(new Intent(this, CompanyDetailActivity.class).putExtra("merchantId",
					welfareModel.getMerchantId()));
			break;

		case R.id.text3_1:
			toggleExpand(introText, introToggle);
			break;

		case R.id.text4_1:
			toggleExpand(ruleText, ruleToggle);
			break;

		case R.id.text5_1:
			toggleExpand(receiveTypeText, receiveToggle);
			break;

		case R.id.welfare_zhongjiang:
			// 中奖名单
			startActivity(new Intent(this, WinningListActivity.class).putExtra("prizeId", welfareModel.getPrizeId())
					.putExtra("shopName", welfareModel.getMerchantName())
					.putExtra("prizeNmae", welfareModel.getPrizeName()));
			break;

		case R.id.action_back:
			finish();
			break;

		case R.id.action_menu_image:
			// Clearing shareGranted means a share started from the title bar never grants the
			// bonus attempt in recordShare.
			shakeEnabled = false;
			shareGranted = false;
			showShareDialog(SHARE_DIALOG, "1");
			break;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {

		// 仅在活动进行中、有摇奖次数、有剩余奖品且可摇时响应
		if (!inPrizeWindow || shakeCount == 0 || !shakeEnabled || welfareModel.getSurplus() <= 0 || !pullLayout.isOpen())
			return;

		long currentTime = System.currentTimeMillis();

		// lastShakeTime starts at zero, so the first reading always passes this gap check.
		long intervals = currentTime - lastShakeTime;
		if (intervals < SHAKE_MIN_INTERVAL)
			return;

		lastShakeTime = currentTime;

		int type = sensorEvent.sensor.getType();

		float[] values = sensorEvent.values;
		float x = values[0];
		float y = values[1];
		float z = values[2];

		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		// The previous values are stored before the sensor type is checked, so the next delta is
		// measured from this reading.
		lastX = x;
		lastY = y;
		lastZ = z;

		if (type != Sensor.TYPE_ACCELEROMETER)
			return;

		// Delta magnitude divided by elapsed milliseconds, scaled by 10000; see SHAKE_THRESHOLD
		// for worked numbers.
		double speed = Math.sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)) / intervals * 10000;

		if (speed > SHAKE_THRESHOLD) {

			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);

			// Clearing the gate stops one physical shake from firing several times while the
			// animation and server report run.
			shakeEnabled = false;
			animateShakeBounce();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	void animateShakeBounce() {
		// Scales the spinner image up to five times and back while fading it, all three animations
		// running together for one second with a bounce.
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(shakeOutImage, "scaleY", 1f, 5f, 1f);
		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(shakeOutImage, "scaleX", 1f, 5f, 1f);
		ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(shakeOutImage, "alpha", 0.5f,
				0f, 1f);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new BounceInterpolator());

		animatorSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorAlpha);
		animatorSet.setDuration(1000);
		animatorSet.addListener(new ShakeBounceListener(this));
		animatorSet.start();

	}

	/**
	 * A full turn per second with a linear interpolator, repeated without end. The animator is
	 * handed to RotateAnimListener, and reportShakeResult later passes an ObjectAnimator on to
	 * ShakeReportCallback.
	 */
	final void startOutRotation() {

		shakeOutImage.setBackgroundResource(R.mipmap.welfare_out);

		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shakeOutImage, "rotation", 0f,
				360f);
		objectAnimator.setRepeatCount(-1);
		objectAnimator.setDuration(1000);
		objectAnimator.setInterpolator(new LinearInterpolator());
		objectAnimator.addListener(new RotateAnimListener(this, objectAnimator));
		objectAnimator.start();
	}

	private void reportShakeResult(ObjectAnimator animator) {

		if (!checkLoginRedirect()) {
			String userId = (String) SpUtils.get(this, "webuserId", "");
			// luckFlag is sent as a boolean with the user and prize ids, and the animator goes to
			// the callback.
			ApiClient.submitShake(userId, prizeId, luckFlag.booleanValue(), new ShakeReportCallback(this, animator));
		}
	}

	public void showResultDialog(int type, int count) {

		// One layout serves both dialog types; only the main button's background, text and click
		// handler change by type.
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_notwin, null);
		Dialog shareDialog = DialogUtils.createDialog(this, dialogView);
		Button button = (Button) dialogView.findViewById(R.id.welfare_share);
		if (type == SHARE_DIALOG) {
			// The share button is also hidden when the server disallows sharing (shareFlag false).
			if (!shareFlag || luckFlag) {
				// 之前分享过的话，隐藏分享按钮
				button.setVisibility(View.GONE);
			}
			button.setBackgroundResource(R.drawable.notwin_share);
			button.setText(R.string.notwin_share);
			button.setOnClickListener(new ShareClickListener(this, shareDialog));
		} else if (type == SHAKE_DIALOG) {
			button.setBackgroundResource(R.drawable.notwin_shake);
			button.setText(R.string.notwin_shake);
			button.setOnClickListener(new ShakeClickListener(this, shareDialog));
		}

		dialogView.findViewById(R.id.welfare_lookOther).setOnClickListener(new LookOtherClickListener(this));
		dialogView.findViewById(R.id.btn_notwin_closs).setOnClickListener(new CloseClickListener(this, shareDialog));

		// 0 隐藏提示，1 表示金币不足，其它为赠送的金币数
		TextView notwinTipText = (TextView) dialogView.findViewById(R.id.tv_notwin_tip);
		TextView titleText = (TextView) dialogView.findViewById(R.id.welfare_title);
		// The title is hidden only in the insufficient-coins case.
		if (count == 0) {
			notwinTipText.setVisibility(View.GONE);
		} else if(count == 1) {
			titleText.setVisibility(View.INVISIBLE);
			notwinTipText.setText("您的金币不足，至少有5个金币才能继续摇奖！");
		} else {
			notwinTipText.setText("送您" + count + "个金币，祝您下次好运");
		}

		shareDialog.setOnDismissListener(new DialogDismissListener(this));

		shareDialog.show();
	}

	@Override
	public void recordShare(String action) {

		super.recordShare(action);

		ToastUtils.show("分享成功");

		// All three conditions must hold: a share started where shareGranted is true, no attempts
		// left, and no bonus already taken.
		if (shareGranted && shakeCount == 0 && !luckFlag) {

			shakeCount = 1;
			shakeNumberText.setText("还有" + shakeCount + "次摇奖机会");

			shakeImage.setBackgroundResource(R.drawable.welfare_shake_list2);
			winShakeAnim = (AnimationDrawable) shakeImage.getBackground();
			winShakeAnim.start();

			// Setting luckFlag makes this branch false on later shares and hides the share button
			// in later share dialogs.
			luckFlag = true;
		}
	}
}
