/*
 * Shows a paged grid of coupons, with the stored user's name and score in the header.
 * onActivityCreated reads the first saved User and requests page 1, and each successful response
 * appends its rows to couponList. The first page goes through handler, which builds the adapter
 * and shows the load-more button only if rows came back. Later pages are requested by that button
 * through currentPage and refresh the same adapter. The back arrow asks the host activity to
 * return to the shopping screen.
 */
package com.syvolin.enjoyshopping.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.Coupon;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.BackShoppingFragmentListener;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreCouponsFragment extends BaseFragment{

	/**
	 * Set in onAttach from the host activity, which must implement BackShoppingFragmentListener or
	 * the cast fails.
	 */
	private BackShoppingFragmentListener listener;
	private MoreCouponsAdapter moreCouponsAdapter;
	/**
	 * Holds every coupon loaded so far across all pages; the adapter is given this same list, so
	 * appending here and notifying is enough to show new rows.
	 */
	private List<Coupon> couponList = new ArrayList<Coupon>();
	/**
	 * Page last requested; starts at 1 for the first load.
	 */
	private int currentPage = 1;
	private int total;
	private User user;

	@InjectView(R.id.tv_title_shopping)
	TextView tv_title_shopping;
	@InjectView(R.id.tv_integral_shopping)
	TextView tv_integral_shopping;
	@InjectView(R.id.scrollView)
	ScrollView scrollView;
	@InjectView(R.id.iv_back_shopping)
	ImageView iv_back_shopping;
	@InjectView(R.id.btn_more_accompany)
	Button btn_more_accompany;
	@InjectView(R.id.gv_more_new_coupons_shopping)
	MyGridView gv_more_new_coupons_shopping;

	@Override
	public void onAttach(Activity activity) {
		this.listener = (BackShoppingFragmentListener) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_more_coupons_shopping, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		iv_back_shopping.setVisibility(View.VISIBLE);
		// Stays hidden until the first page returns at least one coupon.
		btn_more_accompany.setVisibility(View.GONE);

		FinalDb finalDb = FinalDb.create(getActivity());
		// get(0) needs at least one User row in the local database and throws when none is stored.
		user = finalDb.findAll(User.class).get(0);

		tv_title_shopping.setText(user.getWebuserName());
		tv_integral_shopping.setText(user.getWebuserScore());

		loadCouponsData(currentPage);
	}

	private void loadCouponsData(final int pageNo) {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("pageNo", pageNo);
		params.put("countPage", 9);
		// Each request posts pageNo together with a fixed countPage of 9, and onSuccess below
		// reads the response's rows.
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/couponManageList", params,
				new MyJsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtil.i("goods:" + response.toString());
						try {
							// getJSONArray throws JSONException when the response has no rows
							// array; the catch then only closes the dialog.
							JSONArray rows = response.getJSONArray("rows");
							Gson gson = new Gson();
							for (int i = 0; i < rows.length(); i++) {
								Coupon coupon = gson.fromJson(
										rows.get(i).toString(), Coupon.class);
								couponList.add(coupon);
								LogUtil.i("coupon:" + coupon.toString());
							}
							// Example: page 1 with 9 rows fills couponList to 9 and goes through
							// handler to create the adapter; after one tap, page 2 adds 9 more for
							// 18 and the existing adapter is refreshed.
							if (pageNo > 1) {
								moreCouponsAdapter.setCouponList(couponList);
								moreCouponsAdapter.notifyDataSetChanged();
							} else {
								handler.sendEmptyMessage(0);
							}
							dismissProgressDialog();
						} catch (JSONException e) {
							e.printStackTrace();
							dismissProgressDialog();
						}
						super.onSuccess(statusCode, headers, response);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						// The page was not loaded, so the next tap asks for it again.
						currentPage--;
						dismissProgressDialog();
						super.onFailure(statusCode, headers, throwable, errorResponse);
					}

				});
	}

	@OnClick({ R.id.iv_back_shopping, R.id.btn_more_accompany })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_shopping:
			listener.goBackToShoppingFragment();
			break;
		case R.id.btn_more_accompany:
			// currentPage is incremented before the request and goes back if the request fails.
			currentPage++;
			loadCouponsData(currentPage);
			break;
		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// An empty first page creates no adapter and leaves the load-more button hidden,
				// so no later page can be requested.
				if (couponList.size() > 0) {
					btn_more_accompany.setVisibility(View.VISIBLE);
					moreCouponsAdapter = new MoreCouponsAdapter(getActivity(),
							couponList, user,finalBitmap);
					gv_more_new_coupons_shopping.setAdapter(moreCouponsAdapter);
					// Moves the outer ScrollView back to the top once the grid has been filled.
					scrollView.smoothScrollTo(0, 0);
				}
				break;
			default:
				break;
			}
		};
	};
}
