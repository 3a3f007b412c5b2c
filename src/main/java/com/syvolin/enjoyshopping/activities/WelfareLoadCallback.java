/*
 * Bridges the network reply to TreasureActivity's handler. A nonzero code goes to onError, which
 * shows a toast and the error view. A zero code serializes the whole object into a Bundle and
 * posts it, so bindWelfare runs on the handler's thread.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.syvolin.enjoyshopping.base.BaseActivity.ToastUtils;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;

/**
 * 百宝箱详情：整个响应作为 "data" 交给页面的 handler（消息 1）；失败时显示加载失败
 */
class WelfareLoadCallback extends ResultCallback<JSONObject> {
    private final TreasureActivity activity;

    WelfareLoadCallback(TreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.getIntValue("code") != 0) {
            onError(result.getString("msg"));
            return;
        }
        // obtainMessage takes a pooled Message that is already targeted at this handler.
        Message msg = activity.handler.obtainMessage(1);
        Bundle data = new Bundle();
        data.putString("data", result.toJSONString());
        msg.setData(data);
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
        activity.showErrorView();
    }
}
