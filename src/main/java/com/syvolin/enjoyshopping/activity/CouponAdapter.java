/*
 * Lists at most six of the user's coupons in an adapter for the "my coupons" screen. The
 * constructor captures the screen metrics and a fallback picture. getView reuses recycled rows
 * through a tagged ViewHolder. It fills each row with the coupon picture, title and a formatted
 * expiry date.
 */
package com.syvolin.enjoyshopping.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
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

/**
 * 我的优惠卷
 * 
 */
class CouponAdapter extends BaseAdapter {
	private List<MyCoupon> couponList;
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;
	private Activity context;
	
	/**
	 * Filled once in the constructor from the activity's default display; only row rendering reads
	 * it.
	 */
	private DisplayMetrics outMetrics = new DisplayMetrics(); 
	private Bitmap failBitmap;
	
	public CouponAdapter(Activity context,
			List<MyCoupon> couponList,FinalBitmap finalBitmap) {
		this.context = context;
		this.couponList = couponList;
		inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;
		
		//---读取屏幕尺寸---//
		context.getWindowManager().getDefaultDisplay() .getMetrics(outMetrics);
		// Shown in place of a coupon picture that fails to load.
		failBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_circle_pic);
	}

	// shows at most six coupons
	@Override
	public int getCount() {
		// Four coupons give four rows and nine give six; the extra coupons are never rendered.
		return couponList.size()<6?couponList.size():6;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the MyCoupon at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		// A new row is inflated and tagged with its holder only when nothing is recycled; recycled
		// rows reuse the tagged holder, so every field must be reset below.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_coupon_fragment_my, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		MyCoupon myCoupon = couponList.get(position);
		
		int imageWidth = (outMetrics.widthPixels-50)/3;
		LogUtil.i("imagewidth:"+imageWidth);
		// The picture is requested at 100x100, with failBitmap passed as the fallback image.
		finalBitmap.display(holder.miv_pic_coupon_my,"http://203.0.113.1/UPLOAD/upload/formal/"+myCoupon.getCouponPic(),100,100,null,failBitmap);
		
		holder.tv_voucher_coupon_my.setText(myCoupon.getCouponTitle());
		// An empty or null expiry clears the text explicitly, so a recycled row cannot keep
		// another coupon's date.
		if(TextUtils.isEmpty(myCoupon.getCouponOuttime())){
			holder.tv_end_time_coupon_my.setText("");
		}else{
			// The stored expiry value goes through TimeUtil with the pattern "yyyy.MM.dd", so a
			// date shows as year.month.day.
			holder.tv_end_time_coupon_my.setText(TimeUtil.getFormatTime("yyyy.MM.dd", myCoupon.getCouponOuttime()));
		}
		return convertView;
	}
	
	class ViewHolder{
		
		@InjectView(R.id.miv_pic_coupon_my)
		MyCircleImageView miv_pic_coupon_my;
		
		@InjectView(R.id.tv_end_time_coupon_my)
		TextView tv_end_time_coupon_my;
		
		@InjectView(R.id.tv_voucher_coupon_my)
		TextView tv_voucher_coupon_my;
		
		ViewHolder(View view){
			ButterKnife.inject(this, view);
		}
	}

}
