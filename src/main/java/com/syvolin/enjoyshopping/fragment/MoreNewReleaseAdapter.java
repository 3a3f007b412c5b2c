/*
 * Feeds a grid of newly released goods, turning each Good in a list held by the caller into an
 * item view with picture, name, points, price and countdown. getView reuses recycled item views
 * through a tagged ViewHolder whose fields ButterKnife binds. It sizes the picture from the screen
 * width read once in the constructor and loads the image through the caller's FinalBitmap. Tapping
 * an item opens GoodsDetailActivity with the good's id and whether its end time has passed.
 * setNewReleaseList swaps the list, and the caller then calls notifyDataSetChanged.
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

class MoreNewReleaseAdapter extends BaseAdapter {

	private Context context;
	private List<Good> newReleaseList;
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;
	private Bitmap defaultBitmap;
	private DisplayMetrics outMetrics = new DisplayMetrics();
	
	/**
	 * Takes an Activity rather than a plain Context because its window manager is read here to
	 * fill outMetrics. The placeholder bitmap is decoded once and reused by every row.
	 */
	public MoreNewReleaseAdapter(Activity context,List<Good> newReleaseList,FinalBitmap finalBitmap){
		this.context =context;
		this.newReleaseList = newReleaseList;
		inflater = LayoutInflater.from(context);
		this.finalBitmap =finalBitmap;
		defaultBitmap =  BitmapFactory.decodeResource(context.getResources(), R.drawable.default_pro_pic);
		context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
	}
	
	/**
	 * Only replaces the reference; the rows are not redrawn until notifyDataSetChanged is called.
	 */
	public void setNewReleaseList(List<Good> newReleaseList){
		this.newReleaseList =newReleaseList;
	}
	@Override
	public int getCount() {
		return newReleaseList.size();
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
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder is stored as the tag. Otherwise the tag from the earlier inflation is reused,
		// which avoids repeating the view lookups.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_new_release_shopping, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else{
			vh =(ViewHolder) convertView.getTag();
		}
		
		final Good good =newReleaseList.get(position);
		// Screen width minus 40 pixels. On a 1080-pixel screen this gives 1040, so the picture
		// becomes 520 wide and 693 tall (2080/3 with integer division).
		int imageWidth = outMetrics.widthPixels -40;
		ViewGroup.LayoutParams lp = vh.iv_pic_new_release_item.getLayoutParams();
		lp.width =imageWidth / 2;
		lp.height = imageWidth *2 / 3;
		vh.iv_pic_new_release_item.setLayoutParams(lp);
		
		// The same default bitmap is passed for both the loading image and the failure image, so a
		// slow download and a failed one show the same placeholder.
		finalBitmap.display(vh.iv_pic_new_release_item, "http://203.0.113.1/UPLOAD/upload/formal/"+good.getGoodPic(), 300, 800, defaultBitmap, defaultBitmap);

		vh.tv_desc_new_release_item.setText(good.getGoodsName());
		vh.tv_integral_exchange_new_release_item.setText(good.getGoodsIntegral());
		vh.tv_price_new_release_item.setText("价值￥"+ good.getGoodsPrice());
		// The countdown text is recomputed on every bind, so the owner's periodic
		// notifyDataSetChanged keeps it moving.
		vh.tv_count_down_new_release_item.setText(TimeUtil.getCountDown(good.getEndTime()));
		
		// A new listener is attached on every bind, so a recycled row opens the good it currently
		// shows, captured through the final local good.
		vh.rl_new_release_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//开启GoodsDetailActivity
				Intent intent =new Intent(context,GoodsDetailActivity.class);
				intent.putExtra("goodId", good.getGoodsId());
				intent.putExtra("isEnd", TimeUtil.isTimeEnd(good.getEndTime()));
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Holds the item's child views. The constructor fills them through ButterKnife.inject, which
	 * routes to the matching view injector.
	 */
	class ViewHolder{
		@InjectView(R.id.iv_exchange_new_release_item)
		ImageView iv_exchange_new_release_item;
		@InjectView(R.id.tv_price_new_release_item)
		TextView tv_price_new_release_item;
		@InjectView(R.id.tv_integral_exchange_new_release_item)
		TextView tv_integral_exchange_new_release_item;
		@InjectView(R.id.tv_count_down_new_release_item)
		TextView tv_count_down_new_release_item;
		@InjectView(R.id.tv_desc_new_release_item)
		TextView tv_desc_new_release_item;
		@InjectView(R.id.iv_pic_new_release_item)
		ImageView iv_pic_new_release_item;
		@InjectView(R.id.rl_new_release_item)
		RelativeLayout rl_new_release_item;
		public ViewHolder(View view){
			ButterKnife.inject(this, view);
		}
	}
}
