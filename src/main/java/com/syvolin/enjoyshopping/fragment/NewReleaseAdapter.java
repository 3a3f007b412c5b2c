/*
 * Turns a list of Good objects into new-release rows for a list view, reusing rows through a
 * ViewHolder kept as each row's tag. The constructor decodes one placeholder picture and reads the
 * screen metrics once. getView uses both to size and load each row's picture, fills its texts, and
 * makes the whole row open GoodsDetailActivity for that good. The list is kept by reference, so
 * getCount reflects its current size.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activity.GoodsDetailActivity;
import com.syvolin.enjoyshopping.bean.Good;
import com.syvolin.enjoyshopping.util.TimeUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

class NewReleaseAdapter extends BaseAdapter {

    private List<Good> newReleaseList;
    private LayoutInflater inflater;
    private FinalBitmap finalBitmap;
    private Bitmap defaultBitmap;
    private Context context;
    /**
     * Filled once in the constructor; getView reads only widthPixels from it.
     */
    private DisplayMetrics outMetrics = new DisplayMetrics();

    public NewReleaseAdapter(Activity context, List<Good> newReleaseList, FinalBitmap finalBitmap) {
        this.context = context;
        this.newReleaseList = newReleaseList;
        inflater = LayoutInflater.from(context);
        this.finalBitmap = finalBitmap;
        // Decoded once here and shared by every row, instead of being decoded on each getView
        // call.
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_pro_pic);
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    }

    @Override
    public int getCount() {
        return newReleaseList.size();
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

        // Null means there is no row to reuse, so one is inflated and its holder is stored as the
        // tag. A recycled row returns that holder, and the picture, texts and listener are all
        // rebound below, so nothing from its earlier position remains.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_new_release_shopping, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Good good = newReleaseList.get(position);//获取该位置对象
        // Screen width less 40 pixels sets the picture size: on a 1080-pixel screen width is 1040,
        // giving 520 by 693 (1040 * 2 / 3 in integer division).
        int width = outMetrics.widthPixels - 40;

        ViewGroup.LayoutParams lp = holder.iv_pic_new_release_item.getLayoutParams();
        lp.width = width / 2;
        lp.height = width * 2 / 3;

        holder.iv_pic_new_release_item.setLayoutParams(lp);

        // The placeholder is passed in both bitmap slots, whereas RecommendAdapter passes null in
        // the first.
        finalBitmap.display(holder.iv_pic_new_release_item, "http://203.0.113.10/UPLOAD/upload/formal/" + good.getGoodPic(), 300, 800, defaultBitmap, defaultBitmap);
        holder.tv_desc_new_release_item.setText(good.getGoodsName());
        holder.tv_integral_exchange_new_release_item.setText(good.getGoodsIntegral());
        holder.tv_price_new_release_item.setText("价值￥" + good.getGoodsPrice());
        holder.tv_count_down_new_release_item.setText(TimeUtil.getCountDown(good.getEndTime()));
        //跳转详情
        holder.rl_new_release_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转商品详情
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodId", good.getGoodsId());
                // Whether the good has ended is computed when the row is tapped, not when it was
                // bound.
                intent.putExtra("isEnd", TimeUtil.isTimeEnd(good.getEndTime()));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.iv_pic_new_release_item)
        ImageView iv_pic_new_release_item;
        @InjectView(R.id.tv_desc_new_release_item)
        TextView tv_desc_new_release_item;
        @InjectView(R.id.tv_integral_exchange_new_release_item)
        TextView tv_integral_exchange_new_release_item;
        @InjectView(R.id.tv_price_new_release_item)
        TextView tv_price_new_release_item;
        @InjectView(R.id.tv_count_down_new_release_item)
        TextView tv_count_down_new_release_item;
        @InjectView(R.id.rl_new_release_item)
        RelativeLayout rl_new_release_item;
        @InjectView(R.id.iv_exchange_new_release_item)
        ImageView iv_exchange_new_release_item;


        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
