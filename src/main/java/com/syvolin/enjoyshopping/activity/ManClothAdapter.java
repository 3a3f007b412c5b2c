/*
 * Supplies rows for a list of goods, each showing a picture, title, hot value, new and old prices
 * and bonus points. The picture's container is made square at half the screen width, and the
 * picture is loaded through the shared FinalBitmap from a fixed server path. Tapping the picture
 * opens AdvertiseActivity with the good's link. A ViewHolder stored in each row's tag lets
 * recycled rows skip the view lookups. setGoodsList only swaps the list reference and does not
 * call notifyDataSetChanged, so the caller has to do that before the new list appears.
 */
package com.syvolin.enjoyshopping.activity;

import android.app.Activity;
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
import com.syvolin.enjoyshopping.bean.Good;
import com.syvolin.enjoyshopping.util.LogUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

class ManClothAdapter extends BaseAdapter {
	private List<Good> goodsList;
	private LayoutInflater inflater;
	private Activity context;
	private FinalBitmap finalBitmap;
	private Bitmap defaultBitmap;
	
	/**
	 * Filled once in the constructor from the activity's display; only widthPixels is read later.
	 */
	private DisplayMetrics outMetrics=new DisplayMetrics();

	public ManClothAdapter(Activity context, List<Good> goodsList,FinalBitmap finalBitmap) {
		this.context = context;
		this.goodsList = goodsList;
		inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;
		// Decoded once and handed to every row's image load, so rows do not decode the resource
		// again.
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_pro_pic);
		context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
	}

	public void setGoodsList(List<Good> goodsList) {
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the Good at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a new row is inflated and its holder attached; otherwise the
		// holder saved in the tag is reused.
		if (convertView == null) {
			convertView =  inflater.inflate(R.layout.item_select_accompany, null);
			
			holder = new ViewHolder(convertView);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Good good = goodsList.get(position);
		// On a screen 1080 pixels wide this gives 540, so the container becomes 540 by 540; for an
		// odd width the integer division drops the spare pixel.
		int imageWidth=outMetrics.widthPixels/2;
		ViewGroup.LayoutParams lp=holder.rl_select_item.getLayoutParams();
		lp.width=imageWidth;
		lp.height=imageWidth;
		holder.rl_select_item.setLayoutParams(lp);
		LogUtil.i("imageWidth:"+imageWidth);
		// The URL is the fixed upload prefix followed by the good's picture path; finalBitmap sets
		// the ImageView itself once the image is ready.
		finalBitmap.display(holder.iv_pic_select_item, "http://203.0.113.10/UPLOAD/upload/formal/" + good.getGoodPic(), 300, 800, null, defaultBitmap);
		holder.tv_title_select_item.setText(good.getGoodsTitle());
		// Concatenating with an empty string yields a String whatever the value's type, so setText
		// receives text rather than an int resource id.
		holder.tv_hot_select_item.setText(good.getGoodsNewhot()+"");
		holder.tv_new_price_select_item.setText("￥"+good.getGoodsPrice());
		holder.tv_old_price_select_item.setText("原价"+good.getGoodsOldPrice());
		holder.tv_give_integral_select_item.setText("送"+good.getBackScore());
		// A fresh listener is set on every bind, replacing the previous one, so a recycled row
		// opens the good it now shows; good is final so the listener can capture it.
		holder.iv_pic_select_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//进入淘宝页面
				Intent intent=new Intent(context,AdvertiseActivity.class);
				intent.putExtra("taobaoUrl", good.getGoodsUrl());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	class ViewHolder{
		
		@InjectView(R.id.iv_pic_select_item)
		ImageView iv_pic_select_item;
		@InjectView(R.id.tv_old_price_select_item)
		TextView tv_old_price_select_item;
		@InjectView(R.id.tv_give_integral_select_item)
		TextView tv_give_integral_select_item;
		@InjectView(R.id.rl_select_item)
		RelativeLayout rl_select_item;
		@InjectView(R.id.tv_hot_select_item)
		TextView tv_hot_select_item;
		@InjectView(R.id.tv_new_price_select_item)
		TextView tv_new_price_select_item;
		@InjectView(R.id.tv_title_select_item)
		TextView tv_title_select_item;
		
		ViewHolder(View view) {
			ButterKnife.inject(this,view);
		}
	}
}
