/*
 * Base JSON response handler. Its three failure callbacks, one for each error body form
 * (JSONObject, JSONArray, raw text), only log the status and the exception. Subclasses supply
 * onSuccess and keep this logging.
 */
package com.syvolin.enjoyshopping.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 记录请求失败的 JSON 响应处理
 */
public class MyJsonHttpResponseHandler extends JsonHttpResponseHandler {
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		LogUtil.i("request failed: " + statusCode + " " + throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		LogUtil.i("request failed: " + statusCode + " " + throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// Only the status and exception are logged, not the response text.
		LogUtil.i("request failed: " + statusCode + " " + throwable);
	}
}
