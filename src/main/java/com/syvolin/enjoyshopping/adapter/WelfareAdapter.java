/*
 * Lists the user's prizes with name, merchant and a state. The state comes from comparing the time
 * string given at construction with each prize's end time, then checking the used and frozen
 * flags.
 */
package com.syvolin.enjoyshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.R;

import java.util.List;

/**
 * 我的福利：奖品、商家和状态（过期按服务器时间算）
 */
public class WelfareAdapter extends ArrayAdapter<WelfareModel> {

    private final String nowTime;

    public WelfareAdapter(Context context, List<WelfareModel> welfares, String nowTime) {
        super(context, R.layout.item_my_welfare, welfares);
        this.nowTime = nowTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_my_welfare, parent, false);
        WelfareModel welfare = getItem(position);
        ((TextView) view.findViewById(R.id.tv_item_wf_name)).setText(welfare.getPrizeName());
        ((TextView) view.findViewById(R.id.tv_item_wf_merchant)).setText(welfare.getMerchantName());
        int state;
        // Both times are parsed as decimal longs, so a null or non-numeric string throws
        // NumberFormatException. The checks run in order and the first match wins. With nowTime
        // 200 and endtime 150, a prize shows as expired even if it was used. With endtime 300,
        // ifuse TRUE gives used, then iffrozen TRUE gives frozen, and otherwise it is unused.
        if (Long.parseLong(nowTime) > Long.parseLong(welfare.getEndtime())) {
            state = R.string.wf_state_outtime;
        } else if (Boolean.TRUE.equals(welfare.getIfuse())) {
            state = R.string.wf_state_used;
        } else if (Boolean.TRUE.equals(welfare.getIffrozen())) {
            state = R.string.wf_state_frozen;
        } else {
            state = R.string.wf_state_unused;
        }
        ((TextView) view.findViewById(R.id.tv_item_wf_state)).setText(state);
        return view;
    }
}
