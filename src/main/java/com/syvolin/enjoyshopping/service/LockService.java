/*
 * A started, unbound service that shows the lock screen activity whenever the screen turns off,
 * and that awards points through a server call on each slide broadcast. onCreate builds the
 * activity intent and registers both receivers, and onDestroy unregisters them, so the receivers
 * live as long as the service. The slide receiver keeps an award counter in shared preferences and
 * resets it by an hour-of-day rule. It calls the server only while fewer than ten awards have
 * succeeded. Two helpers ask the activity manager whether the app is in the background.
 */
package com.syvolin.enjoyshopping.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.activity.LockScreenActivity;
import com.syvolin.enjoyshopping.application.MyApplication;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.util.TimeUtil;

import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LockService extends Service {
	String packagename;
	private Intent mFxLockIntent = null;

	private FinalBitmap finalBitmap = MyApplication.getInstance().getFinalBitmap();

	@Override
	public void onCreate() {
		super.onCreate();
		mFxLockIntent = new Intent(this, LockScreenActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
		// context rather than from an activity.
		mFxLockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// This must come after the intent is built, because the screen-off receiver can fire as
		// soon as it is registered.
		registerComponent();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterComponent();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, possibly with a
		// null intent, which this method never reads.
		return START_STICKY;
	}

	/**
	 * 判断应用是否处于前台或者后台
	 */
	@SuppressWarnings("deprecation")
	public boolean isApplicationBroughtToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is asked for; an empty list falls through to false, so the app is then
		// treated as foreground.
		List<RunningTaskInfo> tasks = am.getRunningTasks(1);

		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				LogUtil.i("后台:"+topActivity.getPackageName());
				return true;
			} else {
				LogUtil.i("前台:"+topActivity.getPackageName());
			}
		}
		return false;
	}

	/**
	 * 判断应用是否后台
	 */
	public boolean isBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// The first process whose name equals this app's package decides the answer, and only
		// IMPORTANCE_BACKGROUND counts as background; with no matching entry the result is false.
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					LogUtil.i("后台:" + appProcess.processName);
					return true;
				} else {
					LogUtil.i("前台:" + appProcess.processName);
					return false;
				}
			} else if ("com.huaqian".equals(appProcess.processName)) {
				android.os.Process.killProcess(appProcess.pid);
			}
		}
		return false;
	}

	private int count;
	/**
	 * 左右滑动动画广播接收器
	 */
	private BroadcastReceiver rightSlidingReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			long lastLoginTime = MySharePreference.getLong("lastLoginTime");
			long t = System.currentTimeMillis() - lastLoginTime;
			LogUtil.i("time:"+TimeUtil.getFormatTime("yyyy-MM-dd hh:mm:ss", lastLoginTime));
			long hour = (1000l*60l*60);
			int diff = (int) (t / hour);
			int tt = new Date().getHours();
			LogUtil.i("diff:"+diff+" tt:"+tt);
			// The counter and stamp reset when more whole hours have passed than the current hour
			// of day. At 09:30 a stamp from 20:00 yesterday gives 13 > 9 and resets; one from
			// 01:00 today gives 8 and keeps the count.
			if(diff>tt) {
				MySharePreference.save("lastLoginTime", System.currentTimeMillis());
				MySharePreference.save("unlockCount", 0);
			}
			count = MySharePreference.getInteger("unlockCount");
			// This allows at most ten awards per period; count rises only after a successful
			// server reply, so a failed request does not use up the limit.
			if (count < 10) {
				/* 向服务器 发出信号添加积分 */
				RequestParams params = new RequestParams();
				params.put("webuserId", MySharePreference.getString("userid"));
				params.put("slidetype", 2);
				params.put("Integral", 0.2D);
				MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/slideaddIntegral", params,
						new MyJsonHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
								LogUtil.i("response:" + response.toString());
								try {
									String msg = response.getString("msg");
									if ("success".equals(msg)) {
										String score = response.getString("score");
										FinalDb finalDb = FinalDb.create(LockService.this);
										// The first stored User row is taken as the current user,
										// so at least one row must exist or get(0) throws.
										User user = finalDb.findAll(User.class).get(0);
										user.setWebuserScore(score);
										finalDb.update(user);
										count++;
										MySharePreference.save("unlockCount", count);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			} 
			
		}
	};

	private BroadcastReceiver mScreenOnOrOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Screen-on also reaches this receiver but is ignored; only screen-off opens the lock
			// screen.
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
				startActivity(mFxLockIntent);
		}
	};

	/**
	 * 注册所需组件
	 */
	public void registerComponent() {
		// *****************打开、关闭屏幕
		IntentFilter mScreenOnOrOffFilter = new IntentFilter();
		mScreenOnOrOffFilter.addAction(Intent.ACTION_SCREEN_ON);
		mScreenOnOrOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
		mScreenOnOrOffFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mScreenOnOrOffReceiver, mScreenOnOrOffFilter);

		/* ****************右滑屏幕锁屏动 */
		IntentFilter rightSlidingFilter = new IntentFilter();
		rightSlidingFilter.addAction("com.syvolin.enjoyshopping.rightsliding");
		String rightSlidingPermission = getPackageName() + ".permission.RIGHT_SLIDING";
		// The overload with receiver flags exists from API 33; there it also marks the receiver
		// not exported, so broadcasts from other apps are not delivered.
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(rightSlidingReceiver, rightSlidingFilter, rightSlidingPermission, null, RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(rightSlidingReceiver, rightSlidingFilter, rightSlidingPermission, null);
	}

	/**
	 * 注销组件
	 */
	public void unregisterComponent() {
		// Both receivers are set at construction and never reassigned, so these checks pass;
		// unregisterReceiver throws IllegalArgumentException unless onCreate registered them
		// first.
		if (mScreenOnOrOffReceiver != null)
			unregisterReceiver(mScreenOnOrOffReceiver);
		if (rightSlidingReceiver != null) {
			unregisterReceiver(rightSlidingReceiver);
		}

	}
}
