/*
 * Feeds a list view with a header row, one row per good, and a trailing "more" row, so the row
 * count is the list size plus two. getItemViewType maps positions to these three kinds, and
 * getView builds each kind. The header shows the city from GlobalParams and wires two clicks. Good
 * rows reuse a ViewHolder, size their picture from the screen width and load it through the shared
 * FinalBitmap. The footer's button sends message 1 to the handler. Screen metrics and the fallback
 * bitmap are read once in the constructor.
 */
package com.syvolin.enjoyshopping.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activity.GoodsDetailActivity;
import com.syvolin.enjoyshopping.bean.Good;
import com.syvolin.enjoyshopping.util.GlobalParams;
import com.syvolin.enjoyshopping.util.LogUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

class GoodAdapter extends BaseAdapter {
    private Activity context;
    private List<Good> goodsList;
    private LayoutInflater inflater;
    private FinalBitmap finalBitmap;
    private Bitmap defaultBitmap;
    /**
     * Filled in by the constructor from the default display. Only widthPixels is read, to size
     * each good's picture.
     */
    private DisplayMetrics outMetrics = new DisplayMetrics();
    private AccompanyFragment.AccompanyFragmentListener listener;
    private Handler handler;
    public GoodAdapter(Activity context, List<Good> goodsList,AccompanyFragment.AccompanyFragmentListener listener,Handler handler,FinalBitmap finalBitmap) {
        this.context = context;
        this.goodsList = goodsList;
        this.inflater = LayoutInflater.from(context);
        this.finalBitmap=finalBitmap;
        // Decoded once and passed as the fallback image to every good picture load.
        defaultBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.default_square_pic);
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        this.listener=listener;
        this.handler=handler;
    }

    /**
     * Replaces only the list reference and does not notify. The caller must call
     * notifyDataSetChanged before the list view sees the new count.
     */
    public void setGoodsList(List<Good> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        // Position 0 is the header and position size+1 is the footer. With 3 goods this returns 5,
        // and positions 1 to 3 are goods. With an empty list it returns 2: the header and then the
        // footer at position 1.
        return goodsList.size()+2;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a Good. The header and footer positions have no good
        // behind them.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 0: header, 2: "more" footer after the last good, 1: a good
    @Override
    public int getItemViewType(int position) {
        // Example with 3 goods: position 0 gives 0, positions 1 to 3 give 1, and position 4 gives
        // 2.
        return position==0?0:(position==(goodsList.size()+1)?2:1);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values above so the list view keeps a separate recycle pool per
        // kind. Because of that, a convertView handed to case 1 is always a good row carrying a
        // ViewHolder tag.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType=getItemViewType(position);
        switch (itemViewType){
            case 0:
                // The header is inflated fresh on each call and any convertView is ignored, so its
                // text and listeners are set anew every time.
                convertView=inflater.inflate(R.layout.include_top_accompany_you,null);
                TextView tv_location_accommpany= (TextView) convertView.findViewById(R.id.tv_location_accommpany);
                // When no city is known, the text stays as the layout defines it.
                if(GlobalParams.CITY!=null){
                    tv_location_accommpany.setText(GlobalParams.CITY);
                }
                TextView tv_accompany_you= (TextView) convertView.findViewById(R.id.tv_accompany_you);
                RelativeLayout rl_location_accompany= (RelativeLayout) convertView.findViewById(R.id.rl_location_accompany);
                rl_location_accompany.setSelected(true);
                tv_accompany_you.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.changeAccompanyYouFragment();
                    }
                });
                // Marks the tapped layout selected and redraws the list. The redraw inflates a new
                // header, which is again set selected.
                rl_location_accompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);
                        notifyDataSetChanged();
                    }
                });
                break;
            case 1:
                ViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_goods_accompany, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Offset by one because position 0 is the header.
                final Good good = goodsList.get(position-1);
                // The picture is 40 px narrower than the screen and 40 px less tall than it is
                // wide. On a 1080 px wide screen, imageWidth is 1040 and the picture is 1040 by
                // 1000.
                int imageWidth=outMetrics.widthPixels-40;
                ViewGroup.LayoutParams lp = holder.iv_pic_accompany_item.getLayoutParams();
                lp.width=imageWidth;
                lp.height=imageWidth-40;
                holder.iv_pic_accompany_item.setLayoutParams(lp);
                LogUtil.i("imageWidth:" + imageWidth);
                // The URL is the fixed upload path plus the good's picture name. null is passed as
                // the loading image and defaultBitmap as the fallback.
                finalBitmap.display(holder.iv_pic_accompany_item, "http://203.0.113.10/UPLOAD/upload/formal/"+good.getGoodPic(),800, 800, null, defaultBitmap);
                holder.tv_title_accompany_item.setText(good.getGoodsTitle());
                holder.tv_desc_accompany_item.setText(good.getGoodsName());
                // A new listener is set on every bind, so a recycled row always opens the good it
                // currently shows, passing that good's id as the goodId extra.
                holder.iv_pic_accompany_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodId",good.getGoodsId());
                        context.startActivity(intent);
                    }
                });
                break;
            case 2:
                // Inflated fresh each time like the header, so the button's visibility and
                // listener are set on every call.
                convertView=inflater.inflate(R.layout.include_more_accompany_you,null);
                Button btn_more_accompany= (Button) convertView.findViewById(R.id.btn_more_accompany);
                btn_more_accompany.setVisibility(View.VISIBLE);
                btn_more_accompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter only posts message 1; handling it is left to the Handler
                        // passed in.
                        handler.sendEmptyMessage(1);
                    }
                });
                break;
        }
        return convertView;
    }
    /**
     * Holds the three row views found by ButterKnife.inject, stored as the row's tag so a recycled
     * row skips the lookups.
     */
    class ViewHolder {
        @InjectView(R.id.tv_title_accompany_item)
        TextView tv_title_accompany_item;
        @InjectView(R.id.tv_desc_accompany_item)
        TextView tv_desc_accompany_item;
        @InjectView(R.id.iv_pic_accompany_item)
        ImageView iv_pic_accompany_item;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
