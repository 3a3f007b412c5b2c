/*
 * Exercises image upload and download. savePic writes the launcher icon as a JPEG into a cache
 * folder and returns its path, and upload posts that file to the server. download shows a remote
 * image in an ImageView through a FinalBitmap that is created on first use and kept per instance.
 * Its disk cache sits in the same cache folder that savePic writes to.
 */
package com.syvolin.enjoyshopping.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.util.CacheUtil;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;

import java.io.File;
import java.io.FileOutputStream;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 图片上传测试
 */
public class UploadTest {
	private FinalBitmap finalBitmap;

	/**
	 * null 代表保存失败 非null 代表保存成功
	 */
	public String savePic(Context context) {
		String filePath = null;
		try {
			// 把图片转换为bitmap
			Bitmap originalBM = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
			File appDir = CacheUtil.getCacheFile("xiangguan");
			// The name comes from the current milliseconds, so saves in different milliseconds get
			// distinct files.
			String fileName = System.currentTimeMillis() + ".jpg";
			File file = new File(appDir, fileName);
			FileOutputStream fos = new FileOutputStream(file);
			originalBM.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			filePath = file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filePath;
	}

	public void upload(Context context) {
		// savePic reads no instance state, so a fresh instance gives the same result as this one
		// would.
		UploadTest test = new UploadTest();
		String path = test.savePic(context);
		LogUtil.i("path:" + path);
		if (path == null) {
			return;
		}
		RequestParams params = new RequestParams();
		File file = new File(path);
		try {
			// Putting a File can throw FileNotFoundException, which is why this call sits in the
			// try block.
			params.put("Filedata", file);
			params.put("filePath", "head");
			MyHttpClient.post("http://203.0.113.10/UPLOAD/phoneUserHeadUpload", params,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							LogUtil.i("response:" + response.toString());
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载图片
	 */
	public void download(ImageView mLogo, Context context) {
		String path = "http://192.168.16.22:8080/UPLOAD/upload/formal/goods/0lAR0P676i2015121163519.jpg";
		FinalBitmap finalBitmap = getFinalBitmap(context);
		finalBitmap.display(mLogo, path);
	}

	public FinalBitmap getFinalBitmap(Context context) {
		// The instance is created once per UploadTest object; later calls reuse it without
		// configuring it again.
		if (finalBitmap == null) {
			configFinalBitmap(context);
		}
		return finalBitmap;
	}

	public void configFinalBitmap(Context context) {
		finalBitmap = FinalBitmap.create(context);
		finalBitmap.configBitmapLoadThreadSize(3);
		finalBitmap.configDiskCachePath(CacheUtil.getCacheFile("xiangguan").getAbsolutePath());
		// 1024 * 10 gives 10240, in the library's own units.
		finalBitmap.configDiskCacheSize(1024 * 10);
		finalBitmap.configLoadfailImage(R.drawable.weidenglu);
		finalBitmap.configMemoryCacheSize(4);
	}

}
