/*
 * Feeds a grid of recommended goods, showing each Good's picture, name, hot count, comment count,
 * and current and old prices. Item views are recycled through a tagged ViewHolder bound by
 * ButterKnife. The picture is sized from the screen width read once in the constructor, and the
 * image is loaded through the caller's FinalBitmap. Tapping the picture opens AdvertiseActivity
 * with the good's link under taobaoUrl. setGoodList swaps the list, and the caller then calls
 * notifyDataSetChanged.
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

class MoreRecommendAdapter extends BaseAdapter {

	private Context context;
	private List<Good> goodList;
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;
	private Bitmap defaultBitmap;
	private DisplayMetrics outMetrics = new DisplayMetrics();
	
	/**
	 * Takes an Activity because its window manager fills outMetrics. The placeholder bitmap is
	 * decoded once and shared by all rows.
	 */
	public MoreRecommendAdapter(Activity context,List<Good> goodList,FinalBitmap finalBitmap){
		this.context =context;
		this.goodList =goodList;
		inflater = LayoutInflater.from(context);
		this.finalBitmap =finalBitmap;
		defaultBitmap =  BitmapFactory.decodeResource(context.getResources(), R.drawable.default_pro_pic);
		context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
	}
	
	/**
	 * Only swaps the reference; nothing redraws until notifyDataSetChanged.
	 */
	public void setGoodList(List<Good> goodList){
		this.goodList = goodList;
	}
	
	@Override
	public int getCount() {
		return goodList.size();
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
		ViewHolder vh;
		// Inflates and tags a holder only when no recycled row is given; otherwise it reuses the
		// holder stored in the tag and skips the lookups.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_recommend_accompany_you, null);
			vh =new ViewHolder(convertView);
			convertView.setTag(vh);
		}else{
			vh =(ViewHolder) convertView.getTag();
		}
		final Good good =goodList.get(position);
		// On a 1080-pixel screen, 1040 gives a picture 346 wide and 462 tall (4160/9 rounded down
		// by integer division).
		int imageWidth =outMetrics.widthPixels - 40;
		ViewGroup.LayoutParams ll = vh.iv_pic_recommend_item.getLayoutParams();
		ll.width =imageWidth / 3;
		ll.height =  imageWidth * 4 /9;
		vh.iv_pic_recommend_item.setLayoutParams(ll);
		
		// No loading image is passed, only the default bitmap used when the load fails.
		finalBitmap.display(vh.iv_pic_recommend_item, "http://203.0.113.1/UPLOAD/upload/formal/"+good.getGoodPic(), 300, 800, null, defaultBitmap);

		// Concatenating with an empty string makes each value a String whatever its type, so
		// setText never takes it as a resource id.
		vh.tv_recommend_hot_item.setText(""+good.getGoodsNewhot());
		vh.tv_recommend_comment_item.setText(""+good.getPinglun());
		vh.tv_desc_recommend_item.setText(good.getGoodsName());
		vh.tv_new_price_recmmend_item.setText("￥"+good.getGoodsPrice());
		vh.tv_old_price_recmmend_item.setText("￥"+good.getGoodsOldPrice());
		
		// Only the picture opens the link. The listener is replaced on every bind so a recycled
		// row follows the good it now shows.
		vh.iv_pic_recommend_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//连接广告详情链接
				Intent intent =new Intent(context,AdvertiseActivity.class);
				intent.putExtra("taobaoUrl", good.getGoodsUrl());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Holds the item's child views, filled by ButterKnife.inject in the constructor.
	 */
	class ViewHolder{
		@InjectView(R.id.tv_recommend_hot_item)
		TextView tv_recommend_hot_item;
		@InjectView(R.id.tv_recommend_comment_item)
		TextView tv_recommend_comment_item;
		@InjectView(R.id.tv_desc_recommend_item)
		TextView tv_desc_recommend_item;
		@InjectView(R.id.tv_new_price_recmmend_item)
		TextView tv_new_price_recmmend_item;
		@InjectView(R.id.tv_old_price_recmmend_item)
		TextView tv_old_price_recmmend_item;
		@InjectView(R.id.iv_pic_recommend_item)
		ImageView iv_pic_recommend_item;
		
		public ViewHolder(View view){
			ButterKnife.inject(this,view);
		}
	}
}
