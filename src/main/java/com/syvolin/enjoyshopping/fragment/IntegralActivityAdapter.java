/*
 * Shows one row per Good, with a picture sized from the screen width, the name, the integral value
 * and the description. Tapping a row opens the goods detail screen for that good. Rows are
 * recycled through a ViewHolder kept as the view's tag. Pictures load through the FinalBitmap
 * passed in, with defaultBitmap given as both the loading and the failure image. The list
 * reference is set only in the constructor.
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

import java.util.List;

import net.tsz.afinal.FinalBitmap;

class IntegralActivityAdapter extends BaseAdapter {
    /**
     * Declared as Context, but the constructor takes an Activity because it reads the window
     * manager. Here it only starts the detail activity.
     */
    private Context context;
    private List<Good> integralActivityList;
    private LayoutInflater inflater;
    private FinalBitmap finalBitmap;
    private Bitmap defaultBitmap;
    private DisplayMetrics outMetrics = new DisplayMetrics();
    public IntegralActivityAdapter(Activity context, List<Good> integralActivityList, FinalBitmap finalBitmap) {
        this.context = context;
        this.integralActivityList = integralActivityList;
        this.inflater = LayoutInflater.from(context);
        this.finalBitmap=finalBitmap;
        defaultBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.default_pro_pic);
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    }

    @Override
    public int getCount() {
        // There are no header or footer rows, so each position maps directly onto the list.
        return integralActivityList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated only when no recycled view is offered; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_integral_activity_shopping, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Good good = integralActivityList.get(position);
        // The width is half of (screen minus 40) and the height two thirds of it, using integer
        // division. On a 1080 px screen, imageWidth is 1040, so the picture is 520 by 693.
        int imageWidth=outMetrics.widthPixels-40;
        ViewGroup.LayoutParams lp = holder.iv_pic_integral_activity_item.getLayoutParams();
        lp.width=imageWidth/2;
        lp.height=imageWidth*2/3;
        holder.iv_pic_integral_activity_item.setLayoutParams(lp);
        // defaultBitmap fills both the loading and failure slots, so a placeholder shows while the
        // image loads.
        finalBitmap.display(holder.iv_pic_integral_activity_item, "http://203.0.113.10/UPLOAD/upload/formal/"+good.getGoodPic(),300, 800, defaultBitmap, defaultBitmap);
        holder.tv_name_integral_activity_item.setText(good.getGoodsName());
        holder.tv_integral_integral_activity_item.setText(good.getGoodsIntegral());
        holder.tv_desc_integral_activity_item.setText(good.getGoodsDescription());
        // The listener sits on the whole row and is rebound on each call, so a recycled row opens
        // the good it now shows.
        holder.rl_integral_activity_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodId",good.getGoodsId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the five row views found by ButterKnife.inject.
     */
    class ViewHolder {
        @InjectView(R.id.tv_name_integral_activity_item)
        TextView tv_name_integral_activity_item;
        @InjectView(R.id.iv_pic_integral_activity_item)
        ImageView iv_pic_integral_activity_item;
        @InjectView(R.id.tv_integral_integral_activity_item)
        TextView tv_integral_integral_activity_item;
        @InjectView(R.id.tv_desc_integral_activity_item)
        TextView tv_desc_integral_activity_item;
        @InjectView(R.id.rl_integral_activity_item)
        RelativeLayout rl_integral_activity_item;
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
