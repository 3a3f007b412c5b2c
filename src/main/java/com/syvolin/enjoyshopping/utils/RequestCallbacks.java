/*
 * Adds an optional list hook, which does nothing by default, to the HTTP callback; onSuccess stays
 * abstract.
 */
package com.syvolin.enjoyshopping.utils;

import java.util.List;

/**
 * 接口回调
 */
public class RequestCallbacks {

    public static abstract class ResultCallback<T> extends HttpUtils.ResultCallback<T> {

        /** 列表接口的结果：data 数组里的每一项 */
        public void onListSuccess(List<T> list) {
        }
    }
}
