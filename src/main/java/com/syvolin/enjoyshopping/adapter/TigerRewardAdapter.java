/*
 * Lists slot machine prizes from a list swapped in by setRewardList. Each row shows a picture
 * loaded through BitmapUtils from a fixed server prefix plus the formatted picture path, the name,
 * the info clamped to infoLines lines, and the value after a yuan sign.
 */
package com.syvolin.enjoyshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 老虎机的奖品列表：奖品图、名称、价值和说明（说明最多 infoLines 行）
 */
public class TigerRewardAdapter extends BaseAdapter {
    private final Context context;
    private final int infoLines;
    private final BitmapUtils bitmapUtils;
    /**
     * Starts empty, so getCount is 0 before the first setRewardList. The setter keeps the given
     * list itself and does not notify the view.
     */
    private List<WelfareModel> rewardList = new ArrayList<WelfareModel>();

    public TigerRewardAdapter(Context context, int infoLines) {
        this.context = context;
        this.infoLines = infoLines;
        this.bitmapUtils = new BitmapUtils(context);
    }

    public void setRewardList(List<WelfareModel> rewardList) {
        this.rewardList = rewardList;
    }

    @Override
    public int getCount() {
        return rewardList.size();
    }

    @Override
    public WelfareModel getItem(int position) {
        return rewardList.get(position);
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
        WelfareModel reward = rewardList.get(position);
        bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_welfare_pic),
                "http://203.0.113.10:8090/XGII_PIC/formal/" + AppUtils.formatPicPath(reward.getPrizeListpic()));
        ((TextView) convertView.findViewById(R.id.tv_welfare_name)).setText(reward.getPrizeName());
        TextView infoView = (TextView) convertView.findViewById(R.id.tv_welfare_info);
        // Max lines is set on every bind because rows are recycled. With infoLines 2, a long
        // description is cut after its second line.
        infoView.setMaxLines(infoLines);
        infoView.setText(reward.getPrizeInfo());
        ((TextView) convertView.findViewById(R.id.tv_welfare_value)).setText("¥" + reward.getPrizeValue());
        return convertView;
    }
}
