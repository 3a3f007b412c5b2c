/*
 * Application subclass that, when the process starts, stores itself in a static field and
 * initializes the Baidu map SDK with the application context. It also builds one FinalBitmap image
 * loader the first time it is requested and reuses it afterward.
 */
package com.syvolin.enjoyshopping.application;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.util.CacheUtil;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

public class MyApplication extends Application{
	
	private FinalBitmap finalBitmap;
	private FinalDb finalDb;
	
	public static MyApplication mInstance;
	@Override
	public void onCreate() {
		super.onCreate();
		// This is assigned before the SDK call, so getInstance() returns null until onCreate has
		// run.
		mInstance=this;
		SDKInitializer.initialize(getApplicationContext());
	}
	public static MyApplication getInstance(){
		return mInstance;
	}
	public FinalBitmap getFinalBitmap(){
		// The first call builds and configures the loader. Later calls return that same object.
		if(finalBitmap==null){
			configFinalBitmap();
		}
		return finalBitmap;
	}
	public void configFinalBitmap(){
		finalBitmap = FinalBitmap.create(this);
		finalBitmap.configBitmapLoadThreadSize(3);
		finalBitmap.configBitmapMaxHeight(480);
		finalBitmap.configBitmapMaxWidth(800);
		finalBitmap.configDiskCachePath( CacheUtil.getCacheFile("xiangguan").getAbsolutePath());
		// The disk cache is 30 * 1024 * 1024 = 31,457,280 bytes. Memory cache limits are set
		// twice, first as a 0.3 fraction and then as 10 * 1024 * 1024 = 10,485,760 bytes.
		finalBitmap.configDiskCacheSize(30 * 1024 * 1024);
		finalBitmap.configMemoryCachePercent(0.3f);
		finalBitmap.configLoadfailImage(R.drawable.weidenglu);
		finalBitmap.configMemoryCacheSize(10 * 1024 * 1024);
		
	}
}
