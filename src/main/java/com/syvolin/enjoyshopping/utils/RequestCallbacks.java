package com.syvolin.enjoyshopping.utils;

/**
 * 接口回调
 */
public class RequestCallbacks {

    public static abstract class ResultCallback<T> extends HttpUtils.ResultCallback<T> {
    }
}
