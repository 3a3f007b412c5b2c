/*
 * Converts the winner JSON array to WinnerModel objects by serializing and reparsing it, replaces
 * the adapter's list, and tells the activity how many rows arrived through finishLoad.
 */
package com.syvolin.enjoyshopping.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.syvolin.enjoyshopping.Models.WinnerModel;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;

import java.util.List;

/**
 * 中奖名单到了：交给列表，收起加载状态
 */
class WinnerListCallback extends ResultCallback<JSONArray> {
    private final WinningListActivity activity;

    WinnerListCallback(WinningListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray array) {
        List<WinnerModel> winners = JSON.parseArray(array.toJSONString(), WinnerModel.class);
        activity.adapter.setWinnerList(winners);
        activity.adapter.notifyDataSetChanged();
        activity.finishLoad(winners.size());
        activity.showContentView();
    }

    @Override
    public void onError(String errorMsg) {
        // On failure the list and its load state are left as they were, and only the error view is
        // shown.
        activity.showErrorView();
    }
}
