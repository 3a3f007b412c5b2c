/*
 * Callback type derived from HttpUtils.ResultCallback, plus a factory for empty xUtils
 * RequestParams, which ApiClient uses to build requests.
 */
package com.syvolin.enjoyshopping.utils;

import com.lidroid.xutils.http.RequestParams;

/**
 * 接口回调和请求参数
 */
public class ApiCallbacks {

    public static abstract class ResultCallback<T> extends HttpUtils.ResultCallback<T> {
    }

    public static RequestParams createParams() {
        return new RequestParams();
    }
}
