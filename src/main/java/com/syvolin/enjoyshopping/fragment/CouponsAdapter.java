/*
 * A list adapter showing coupons that a user can redeem with points. getView recycles row views
 * through ViewHolder, fills them from the Coupon at that position and loads the picture through
 * FinalBitmap. Tapping a row's get button compares the user's points with the coupon's cost and
 * either shows a toast or opens a confirm dialog. Confirming posts an exchange request. On a
 * success reply, the adapter sends the new points total to the supplied handler as message 5, so
 * the owner can update its display.
 */
package com.syvolin.enjoyshopping.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.Coupon;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.util.TimeUtil;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CouponsAdapter extends BaseAdapter {
	private Activity context;
	private LayoutInflater inflater;
	private List<Coupon> couponList;
	private FinalBitmap finalBitmap;
	private Bitmap failBitmap;
	/**
	 * Source of the point balance for the get button check. The adapter reads it but never updates
	 * it, and a successful exchange reports the new total only through handler message 5.
	 */
	private User user;
	private Handler handler;

	public CouponsAdapter(Activity context, List<Coupon> couponList, User user, Handler handler,
			FinalBitmap finalBitmap) {
		this.context = context;
		this.couponList = couponList;
		this.user = user;
		this.inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;
		// Decoded once here and reused as the fail image for every row's picture.
		failBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.default_circle_pic);
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return couponList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a Coupon, so callers need couponList to get the
		// data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated, and its ViewHolder stored as the tag, only when there is no view
		// to reuse; a recycled view already carries its holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_coupon_shopping, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Coupon coupon = couponList.get(position);
		// Loads the picture at 100 by 100, with no placeholder while it loads and failBitmap if
		// the load fails.
		finalBitmap.display(holder.miv_pic_coupon_shopping, "http://203.0.113.10/UPLOAD/upload/formal/"+coupon.getCouponPic(), 100, 100, null, failBitmap);
		holder.tv_voucher_coupon_shopping.setText(coupon.getCouponTitle());
		holder.tv_end_time_coupon_shopping
				.setText("有效期至：" + TimeUtil.getFormatTime("yyyy.MM.dd", coupon.getCouponOuttime()));
		holder.tv_integral_coupon_shopping.setText(coupon.getCouponIntegral() + "积分");
		// A fresh listener is set on every bind, so a recycled row's button acts on the coupon now
		// shown, which it captures through the final coupon variable.
		holder.tv_get_coupon_shopping.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both strings are parsed as doubles, so a non-numeric value throws
				// NumberFormatException here. Example: 80 points against a cost of 100 shows the
				// toast, while 120 points opens the dialog.
				double score = Double.parseDouble(user.getWebuserScore());
				double integral = Double.parseDouble(coupon.getCouponIntegral());
				if (score < integral) {
					Toast.makeText(context, "对不起，您的积分不够领取优惠券所需积分", Toast.LENGTH_SHORT).show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext(), AlertDialog.THEME_HOLO_LIGHT);
					View view = inflater.inflate(R.layout.dialog_add_delete_friend, null);
					builder.setView(view);
					final AlertDialog dialog = builder.create();

					TextView tv_tip_dialog = (TextView) view.findViewById(R.id.tv_tip_dialog);
					TextView tv_submit_dialog = (TextView) view.findViewById(R.id.tv_submit_dialog);
					TextView tv_cancel_dialog = (TextView) view.findViewById(R.id.tv_cancel_dialog);
					tv_tip_dialog.setText("￥" + coupon.getCouponIntegral());
					tv_submit_dialog.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RequestParams params = new RequestParams();
							// The request carries type 3, the coupon cost, the stored user id and
							// the coupon id sent as goodsId.
							params.put("type", "3");
							params.put("integral", coupon.getCouponIntegral());
							String userid = MySharePreference.getString("userid");
							params.put("webuserId", userid);
							params.put("goodsId", coupon.getCouponId());
							MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/exchangeintegral", params, new MyJsonHttpResponseHandler(){
								@Override
								public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
									LogUtil.i("msg:"+response.toString());
									try {
										String msg = response.getString("msg");
										// Only a msg of success sends the new total, read from the
										// jifen field, as message 5 with the value in obj; any
										// other msg shows a failure toast.
										if ("success".equals(msg)) {
											String score = response.getString("jifen");
											Message message = Message.obtain();
											message.obj = score;
											message.what = 5;
											handler.sendMessage(message);
											dialog.dismiss();
										}else {
											Toast.makeText(context, "优惠券领取失败", Toast.LENGTH_SHORT).show();
											dialog.dismiss();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
									super.onSuccess(statusCode, headers, response);
								}
							});
							// The dialog closes as soon as the request is sent, before the reply
							// arrives.
							dialog.dismiss();
						}
					});
					tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.tv_end_time_coupon_shopping)
		TextView tv_end_time_coupon_shopping;
		@InjectView(R.id.tv_integral_coupon_shopping)
		TextView tv_integral_coupon_shopping;
		@InjectView(R.id.miv_pic_coupon_shopping)
		MyCircleImageView miv_pic_coupon_shopping;
		@InjectView(R.id.tv_get_coupon_shopping)
		TextView tv_get_coupon_shopping;
		@InjectView(R.id.tv_voucher_coupon_shopping)
		TextView tv_voucher_coupon_shopping;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
