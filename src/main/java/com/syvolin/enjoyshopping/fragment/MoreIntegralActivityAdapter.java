/*
 * Feeds a grid of goods in which each cell shows a picture, name, integral value and description,
 * and a tap opens GoodsDetailActivity for that good. Cells are recycled through a ViewHolder
 * stored as the view's tag. Screen metrics are read once in the constructor and used to size every
 * picture, and images load through the FinalBitmap passed in, with a bundled default picture.
 * setIntegralActivityList swaps the list reference, after which the caller must call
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activity.GoodsDetailActivity;
import com.syvolin.enjoyshopping.bean.Good;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

class MoreIntegralActivityAdapter extends BaseAdapter {

	private List<Good> integralActivityList;
	private LayoutInflater inflater;
	private int count = 0;

	private Context context;
	private Bitmap defaultBitmap;
	private FinalBitmap finalBitmap;
	/**
	 * Filled once in the constructor from the activity's default display.
	 */
	private DisplayMetrics outMetrics = new DisplayMetrics();

	public void setIntegralActivityList(List<Good> integralActivityList) {
		this.integralActivityList = integralActivityList;
	}

	public MoreIntegralActivityAdapter(Activity activity,
			List<Good> integralActivityList, FinalBitmap finalBitmap) {
		this.context = activity;
		this.integralActivityList = integralActivityList;
		this.inflater = LayoutInflater.from(activity);
		this.finalBitmap = finalBitmap;
		// Decoded once and shared by every cell.
		defaultBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.default_pro_pic);
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
	}

	class ViewHolder {
		@InjectView(R.id.iv_pic_integral_activity_item)
		ImageView iv_pic_integral_activity_item;

		@InjectView(R.id.tv_name_integral_activity_item)
		TextView tv_name_integral_activity_item;

		@InjectView(R.id.tv_desc_integral_activity_item)
		TextView tv_desc_integral_activity_item;

		@InjectView(R.id.tv_integral_integral_activity_item)
		TextView tv_integral_integral_activity_item;

		@InjectView(R.id.rl_integral_activity_item)
		RelativeLayout rl_integral_activity_item;
		
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public int getCount() {
		return integralActivityList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Good at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final Good good;
		// A new view is inflated and bound only when there is none to recycle; otherwise the
		// holder saved in its tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_integral_activity_shopping, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		good = integralActivityList.get(position);

		// Example: at widthPixels 1080 this is 1040, so the picture becomes 520 wide and 693 high
		// (1040 * 2 / 3 with integer division).
		int screenWidth = outMetrics.widthPixels - 40;
		ViewGroup.LayoutParams lp = holder.iv_pic_integral_activity_item
				.getLayoutParams();
		lp.width = screenWidth / 2;
		lp.height = screenWidth * 2 / 3;
		holder.iv_pic_integral_activity_item.setLayoutParams(lp);

		// defaultBitmap is shown while the image loads and again if loading fails.
		finalBitmap.display(holder.iv_pic_integral_activity_item, "http://203.0.113.10/UPLOAD/upload/formal/"
				+ good.getGoodPic(), 300, 800, defaultBitmap, defaultBitmap);
		holder.tv_name_integral_activity_item.setText(good.getGoodsName());
		holder.tv_integral_integral_activity_item.setText(good
				.getGoodsIntegral());
		holder.tv_desc_integral_activity_item.setText(good
				.getGoodsDescription());

		// The listener is set again on each bind, so a recycled cell opens the good it now shows,
		// captured through the final good.
		holder.rl_integral_activity_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("goodId", good.getGoodsId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

}
