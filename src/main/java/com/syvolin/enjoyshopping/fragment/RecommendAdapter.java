/*
 * Shows a list of Good objects as recommended rows in a list view, using the same recycling
 * pattern as NewReleaseAdapter: each row carries a ButterKnife-filled ViewHolder as its tag. The
 * constructor decodes one placeholder picture and reads the screen metrics. getView then sizes the
 * picture from the screen width, loads it, fills five text views, and makes tapping the picture
 * open AdvertiseActivity with the good's URL.
 */
package com.syvolin.enjoyshopping.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activity.AdvertiseActivity;
import com.syvolin.enjoyshopping.bean.Good;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

class RecommendAdapter extends BaseAdapter {

    private List<Good> goodList;
    private FinalBitmap finalBitmap;
    private LayoutInflater inflater;
    private Bitmap defaultBitmap;
    private Context context;
    private DisplayMetrics outMetrics = new DisplayMetrics();

    public RecommendAdapter(Activity context, List<Good> goodList, FinalBitmap finalBitmap) {
        this.context = context;
        this.goodList = goodList;
        inflater = LayoutInflater.from(context);
        this.finalBitmap = finalBitmap;
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_pro_pic);
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

    }


    @Override
    public int getCount() {
        return goodList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // A row is inflated only when nothing is recycled; otherwise the holder stored as the tag
        // is reused and every one of its views is rebound below.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_recommend_accompany_you, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Good good = goodList.get(position);//获取该位置对象
        // Pictures here take a third of the usable width: on a 1080-pixel screen width is 1040,
        // giving 346 by 462 (1040 * 4 / 9 in integer division), a 3:4 shape.
        int width = outMetrics.widthPixels - 40;

        ViewGroup.LayoutParams lp = holder.iv_pic_recommend_item.getLayoutParams();
        lp.width = width / 3;
        lp.height = width * 4 / 9;

        holder.iv_pic_recommend_item.setLayoutParams(lp);
        // Unlike NewReleaseAdapter, null goes in the first bitmap slot and the placeholder only in
        // the second.
        finalBitmap.display(holder.iv_pic_recommend_item, "http://203.0.113.10/UPLOAD/upload/formal/" + good.getGoodPic(), 300, 800, null, defaultBitmap);

        // Concatenating with "" converts these values to text whatever their type, so setText
        // always receives a String.
        holder.tv_recommend_hot_item.setText(good.getGoodsNewhot()+"");
        holder.tv_recommend_comment_item.setText(good.getPinglun() + "" );
        holder.tv_desc_recommend_item.setText(good.getGoodsName());
        holder.tv_new_price_recmmend_item.setText("￥" + good.getGoodsPrice());
        holder.tv_old_price_recmmend_item.setText("￥" + good.getGoodsOldPrice());

        // Only the picture is clickable here, not the whole row. The good captured for this bind
        // supplies the URL extra, and a recycled row gets a new listener each time.
        holder.iv_pic_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdvertiseActivity.class);
                intent.putExtra("taobaoUrl",good.getGoodsUrl());
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.iv_pic_recommend_item)
        ImageView iv_pic_recommend_item;
        @InjectView(R.id.tv_desc_recommend_item)
        TextView tv_desc_recommend_item;
        @InjectView(R.id.tv_recommend_hot_item)
        TextView tv_recommend_hot_item;
        @InjectView(R.id.tv_old_price_recmmend_item)
        TextView tv_old_price_recmmend_item;
        @InjectView(R.id.tv_new_price_recmmend_item)
        TextView tv_new_price_recmmend_item;
        @InjectView(R.id.tv_recommend_comment_item)
        TextView tv_recommend_comment_item;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
