/*
 * One shared AsyncHttpClient for POST requests. Before each post it reads the JVM properties
 * http.proxyHost and http.proxyPort, and applies them to the client when they differ from the last
 * host:port it applied.
 */
package com.syvolin.enjoyshopping.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求客户端；设备设置了 HTTP 代理（http.proxyHost/http.proxyPort）时经代理访问
 */
public class MyHttpClient {
	private static final AsyncHttpClient client = new AsyncHttpClient();
	private static String proxy;

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		String host = System.getProperty("http.proxyHost");
		// The port defaults to 80 when only a host is set, so host "proxy" becomes the key
		// "proxy:80".
		String port = System.getProperty("http.proxyPort", "80");
		// 只在代理设置变了时交给客户端：客户端的参数表不能在别的请求读它时改
		if (host != null && host.length() > 0 && !(host + ":" + port).equals(proxy)) {
			proxy = host + ":" + port;
			// parseInt throws NumberFormatException on a non-numeric port property.
			client.setProxy(host, Integer.parseInt(port));
		}
		client.post(url, params, handler);
	}
}
