/*
 * Lists winners from a list set through setWinnerList. Each row shows the avatar loaded by
 * BitmapUtils from the path AppUtils.formatPicPath returns, plus the name, the luck code and the
 * win time.
 */
package com.syvolin.enjoyshopping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.syvolin.enjoyshopping.Models.WinnerModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 中奖名单：头像、昵称、中奖码和中奖时间
 */
public class WinningListAdapter extends BaseAdapter {
    private final Context context;
    private final BitmapUtils bitmapUtils;
    /**
     * Empty until setWinnerList is called. The setter stores the list itself and does not notify
     * the view.
     */
    private List<WinnerModel> winnerList = new ArrayList<WinnerModel>();

    public WinningListAdapter(Context context) {
        this.context = context;
        this.bitmapUtils = new BitmapUtils(context);
    }

    public void setWinnerList(List<WinnerModel> winnerList) {
        this.winnerList = winnerList;
    }

    @Override
    public int getCount() {
        return winnerList.size();
    }

    @Override
    public WinnerModel getItem(int position) {
        return winnerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_winner, parent, false);
        }
        // luckTime must be epoch milliseconds as a decimal string, formatted in the device's
        // default time zone. For example, 0 prints as 1970-01-01 00:00 in UTC or 08:00 in UTC+8. A
        // non-numeric value throws NumberFormatException.
        WinnerModel winner = winnerList.get(position);
        bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_winner_head), AppUtils.formatPicPath(winner.getWebuserHeadPic()));
        ((TextView) convertView.findViewById(R.id.tv_winner_name)).setText(winner.getWebuserName());
        ((TextView) convertView.findViewById(R.id.tv_winner_code)).setText(winner.getLuckCode());
        ((TextView) convertView.findViewById(R.id.tv_winner_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.parseLong(winner.getLuckTime())));
        return convertView;
    }
}
