/*
 * A started service that, once created, polls the server for pending friend requests and starts
 * location tracking. The poll runs once right away and then every ten minutes from a Timer. Timer
 * ticks only post messages to a Handler built on the service's construction thread, which issues
 * the request and relays results. Results go out through GlobalParams.hasNewApply and a UI Handler
 * from HandlerManager, which gets 0 to show a red dot, 1 to hide it, and 2 after each timed
 * lookup. The location listener stores the current city in GlobalParams.CITY.
 */
package com.syvolin.enjoyshopping.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.util.GlobalParams;
import com.syvolin.enjoyshopping.util.HandlerManager;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends Service {
	// 定位相关
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * This is read once when the service is constructed, so a handler set in HandlerManager later
	 * is not seen; hence the null checks before each send.
	 */
	private Handler handler = HandlerManager.getHandler();
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		findNewApply();
		startLocation();
	}
	
	private void startLocation() {
		mLocClient = new LocationClient(this);
		new Thread() {
			public void run() {
				mLocClient.registerLocationListener(myListener); // 注册监听函数
				LocationClientOption option = new LocationClientOption();
				option.setOpenGps(true);
				option.setCoorType("bd09ll"); // 设置坐标类型 设置返回的位置坐标系类型
				option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
				option.setIsNeedAddress(true);
				option.setNeedDeviceDirect(true);
				mLocClient.setLocOption(option);
				mLocClient.start();

				if (mLocClient != null && mLocClient.isStarted())
					mLocClient.requestLocation();
			};
		}.start();
	}
	
	/**
	 * It is built without a Looper argument, so messages posted from the Timer thread are handled
	 * on the thread that constructed the service.
	 */
	private Handler serviceHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 查找新申请
				RequestParams params=new RequestParams();
				String userId = MySharePreference.getString("userid");
				params.put("webuserId", userId);
				params.put("pageNo", 1);
				params.put("countPage", 100);
				LogUtil.i("first regist params:"+params.toString());
				MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findFriendRequestByWebUser", params, new MyJsonHttpResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						LogUtil.i("if new apply:"+response.toString());
						try {
							total = response.getInt("total");
							// Only the total field is used: any positive total sets the flag and
							// sends 0, and zero or less clears it and sends 1.
							if(total>0) {
								GlobalParams.hasNewApply = true;
								if(handler!=null){
									handler.sendEmptyMessage(0);//通知ui 显示红点
								}
							}else {
								 GlobalParams.hasNewApply = false;
								 if(handler!=null){
										handler.sendEmptyMessage(1);//通知ui 隐藏红点
									}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(statusCode, headers, response);
					}
				});
				break;
			// This is sent right after message 0 on each timer tick, but not after the first
			// lookup from onCreate.
			case 1:
				if(handler!=null){
					handler.sendEmptyMessage(2);//不同步
				}
				break;
			}
		};
	};

	/**
	 * Holds the last total from the server and is written only inside the reply callback.
	 */
	private int total = 0;
	private Timer timer;

	/**
	 * 查找新的申请
	 */
	private void findNewApply() {
		serviceHandler.sendEmptyMessage(0);
		timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				serviceHandler.sendEmptyMessage(0);
				serviceHandler.sendEmptyMessage(1);
			}
		};
		// The first tick comes after 1000*60*10 = 600,000 ms and then every 600,000 ms after that;
		// the send above covers the start.
		timer.schedule(task, 1000*60*10,1000*60*10);
	}

	@Override
	public void onDestroy() {
		// Cancelling stops further ticks, but messages already queued on serviceHandler still run;
		// both fields are set in onCreate, which must have run first.
		timer.cancel();
		mLocClient.stop();
		super.onDestroy();
	}

	/**
	 * 定位服务监听
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is logged and dropped, leaving the previous city in place.
			if (location == null) {
				LogUtil.i("location == null");
				return;
			}
			// Only the city is kept from each fix; it replaces GlobalParams.CITY every time, and
			// the address option set in startLocation is what asks for city data.
			@SuppressWarnings("unused")
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			// 当前所在地市
			GlobalParams.CITY = location.getCity();
			LogUtil.i("getLatitude:" + location.getLatitude());
			LogUtil.i("getLongitude:" + location.getLongitude());
			LogUtil.i("city:" + GlobalParams.CITY);
		}
	}

}
