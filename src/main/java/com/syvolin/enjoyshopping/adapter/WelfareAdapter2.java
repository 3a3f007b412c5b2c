/*
 * Lists shake prizes from a list set through setWelfareList. Each row shows a picture via
 * BitmapUtils from a fixed server prefix plus the formatted path, the name, the merchant in the
 * info field, and the value with the count left. Tapping a row opens WelfareActivity with that
 * prize's id as the prizeId extra.
 */
package com.syvolin.enjoyshopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activities.WelfareActivity;
import com.syvolin.enjoyshopping.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇的福利列表：奖品图、名称、商家、价值和剩余数量，点一项进入它的摇奖页
 */
public class WelfareAdapter2 extends BaseAdapter {
    private final Context context;
    private final BitmapUtils bitmapUtils;
    private List<WelfareModel> welfareList = new ArrayList<WelfareModel>();

    public WelfareAdapter2(Context context) {
        this.context = context;
        this.bitmapUtils = new BitmapUtils(context);
    }

    /**
     * Stores the given list itself and does not call notifyDataSetChanged, so the caller must do
     * that for the list to redraw.
     */
    public void setWelfareList(List<WelfareModel> welfareList) {
        this.welfareList = welfareList;
    }

    @Override
    public int getCount() {
        return welfareList.size();
    }

    @Override
    public WelfareModel getItem(int position) {
        return welfareList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_welfare, parent, false);
        }
        final WelfareModel welfare = welfareList.get(position);
        bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_welfare_pic),
                "http://203.0.113.10:8090/XGII_PIC/formal/" + AppUtils.formatPicPath(welfare.getPrizeListpic()));
        ((TextView) convertView.findViewById(R.id.tv_welfare_name)).setText(welfare.getPrizeName());
        ((TextView) convertView.findViewById(R.id.tv_welfare_info)).setText(welfare.getMerchantName());
        ((TextView) convertView.findViewById(R.id.tv_welfare_value)).setText("¥" + welfare.getPrizeValue() + "  剩余" + welfare.getSurplus() + "张");
        // A new listener is set on every bind, replacing a recycled row's old one. welfare is
        // final, so each listener opens the prize of the position it was bound for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WelfareActivity.class).putExtra("prizeId", welfare.getPrizeId()));
            }
        });
        return convertView;
    }
}
