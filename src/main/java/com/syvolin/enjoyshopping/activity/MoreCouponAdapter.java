/*
 * Feeds coupon rows to the grid, one item_coupon_fragment_my view per MyCoupon at each position.
 * getView reuses recycled views through a ViewHolder kept in the view's tag. It loads the coupon
 * picture through FinalBitmap with a shared fallback bitmap, and formats the expiry date.
 */
package com.syvolin.enjoyshopping.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.MyCoupon;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.TimeUtil;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

class MoreCouponAdapter extends BaseAdapter {
	private Activity context;
	private List<MyCoupon> couponList;
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;
	private Bitmap failBitmap;
	private DisplayMetrics outMetrics = new DisplayMetrics();
	
	public MoreCouponAdapter(Activity context,List<MyCoupon> couponList, FinalBitmap finalBitmap) {
		this.context=context;
		this.couponList = couponList;
		this.inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;
		// Screen metrics are read once here, and getView uses their width.
		context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

		// Decoded once and shared by every row as the image shown when a picture fails to load.
		failBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.wph);

	}

	@Override
	public int getCount() {
		return couponList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the coupon, so callers must read couponList to get the
		// item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new view is inflated with no parent, and its holder is stored in the tag. A recycled
		// view gets its holder back from the tag, which skips the view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_coupon_fragment_my,
					null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MyCoupon coupon=couponList.get(position);
		int imagewidth=(outMetrics.widthPixels - 50)/3;
		LogUtil.i("imagewidth:"+imagewidth);
		// The picture URL is the upload base path plus couponPic, requested at 200 by 200.
		finalBitmap.display(viewHolder.miv_pic_coupon_my, "http://203.0.113.10/UPLOAD/upload/formal/"+coupon.getCouponPic(),200,200, null,failBitmap);

		viewHolder.tv_voucher_coupon_my.setText(coupon.getCouponTitle());
		if (coupon.getCouponOuttime() != null) {
			viewHolder.tv_end_time_coupon_my.setText("有效期至："
					+ TimeUtil
							.getFormatTime("yyyy.MM.dd", coupon.getCouponOuttime()));
		} else {
			// Clearing the text matters because a recycled row would otherwise keep the previous
			// coupon's date.
			viewHolder.tv_end_time_coupon_my.setText("");
		}
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.miv_pic_coupon_my)
		MyCircleImageView miv_pic_coupon_my;
		@InjectView(R.id.tv_voucher_coupon_my)
		TextView tv_voucher_coupon_my;
		@InjectView(R.id.tv_end_time_coupon_my)
		TextView tv_end_time_coupon_my;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
