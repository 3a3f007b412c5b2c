/*
 * Blocking HTTP download that writes a URL to a file path and reports progress through a Handler;
 * it does network I/O, so it runs off the main thread. Each message carries an Integer obj. First
 * comes the content length (what 6), then after each chunk the running byte total (what 5).
 */
package com.syvolin.enjoyshopping.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件，进度发给调用页面的 Handler（what 5：已下载字节数，what 6：总字节数）
 */
public class DownLoadUtil {
	private static final int UPDATE_PROGRESS = 5;
	private static final int MAX_PROGRESS = 6;

	public static String getFileName(String url) {
		// Returns the part after the last '/': "a/b/app.apk" gives "app.apk", and a URL with no
		// '/' comes back whole.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/**
	 * @return 下载好的文件，失败时为 null
	 */
	public static File getFile(String url, String path, Handler handler) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			// A non-200 response returns null before the file is created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// getContentLength is -1 when the server sends no length, and the handler receives
			// that value as the total.
			Message.obtain(handler, MAX_PROGRESS, conn.getContentLength()).sendToTarget();
			File file = new File(path);
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len, total = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				total += len;
				Message.obtain(handler, UPDATE_PROGRESS, total).sendToTarget();
			}
			out.close();
			in.close();
			return file;
		} catch (Exception e) {
			LogUtil.i("download failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
