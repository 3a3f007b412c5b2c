/*
 * Shows a paged grid of goods fetched with fixed filters, with the stored user's name and score in
 * the header. onActivityCreated reads the first saved User and loads page 1, and each successful
 * page appends its rows to integralActivityList. The first page goes through handler, which builds
 * the adapter and shows the load-more button if any rows arrived. Later pages are requested by
 * that button through currentPage and refresh the same adapter. The back arrow returns to the
 * shopping screen through the host activity.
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
import com.syvolin.enjoyshopping.bean.Good;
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

public class MoreNewIntegralActivityFragment extends BaseFragment{

	/**
	 * Taken from the host activity in onAttach; the cast fails if the activity does not implement
	 * BackShoppingFragmentListener.
	 */
	private BackShoppingFragmentListener listener;
	private MoreIntegralActivityAdapter moreIntegralActivityAdapter;
	/**
	 * Accumulates goods from every loaded page; the adapter works on this same list, so new rows
	 * appear after notifyDataSetChanged.
	 */
	private List<Good> integralActivityList = new ArrayList<Good>();
	/**
	 * Page last requested, starting at 1.
	 */
	private int currentPage = 1;
	private int total;

	@InjectView(R.id.tv_title_shopping)
	TextView tv_title_shopping;
	@InjectView(R.id.scrollView)
	ScrollView scrollView;
	@InjectView(R.id.btn_more_accompany)
	Button btn_more_accompany;
	@InjectView(R.id.gv_more_integral_activity_shopping)
	MyGridView gv_more_integral_activity_shopping;
	@InjectView(R.id.tv_integral_shopping)
	TextView tv_integral_shopping;
	@InjectView(R.id.iv_back_shopping)
	ImageView iv_back_shopping;

	@Override
	public void onAttach(Activity activity) {
		this.listener = (BackShoppingFragmentListener) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_more_integral_activity_shopping, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		iv_back_shopping.setVisibility(View.VISIBLE);
		// Kept hidden until a first page with at least one good has been shown.
		btn_more_accompany.setVisibility(View.GONE);

		FinalDb finalDb = FinalDb.create(getActivity());
		// Only the first stored User is used, and get(0) throws if the local database has none.
		User user = finalDb.findAll(User.class).get(0);

		tv_title_shopping.setText(user.getWebuserName());
		tv_integral_shopping.setText(user.getWebuserScore());

		loadIntegralActivityData(currentPage);
	}

	private void loadIntegralActivityData(final int pageNo) {
		showProgressDialog();
		RequestParams params = new RequestParams();
		// Request filters: ifactivitiesStr 1 and goodsPicType 4 are sent on every page; countPage 6
		// sets the page size.
		params.put("ifactivitiesStr", 1);
		params.put("pageNo", pageNo);
		params.put("countPage", 6);
		params.put("goodsPicType", 4);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findGoodsListByGoodsView", params,
				new MyJsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtil.i("goods:" + response.toString());
						try {
							// A response without a rows array throws JSONException; the catch
							// closes the dialog and nothing is added.
							JSONArray rows = response.getJSONArray("rows");
							Gson gson = new Gson();
							for (int i = 0; i < rows.length(); i++) {
								Good good = gson.fromJson(
										rows.get(i).toString(), Good.class);
								integralActivityList.add(good);
								LogUtil.i("good:" + good.toString());
							}
							// Example: page 1 returning 6 goods fills the list to 6 and creates
							// the adapter through handler; a tap then loads page 2, the list grows
							// to 12 and the same adapter is notified.
							if (pageNo > 1) {
								moreIntegralActivityAdapter
										.setIntegralActivityList(integralActivityList);
								moreIntegralActivityAdapter
										.notifyDataSetChanged();
							} else {
								// Message 0 is the only code handler acts on.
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
			// The page number advances before the request and goes back if the request fails.
			currentPage++;
			loadIntegralActivityData(currentPage);
			break;
		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// With an empty first page no adapter is created and the button stays hidden, so
				// no later page can be requested.
				if (integralActivityList.size() > 0) {
					btn_more_accompany.setVisibility(View.VISIBLE);
					moreIntegralActivityAdapter = new MoreIntegralActivityAdapter(
							getActivity(), integralActivityList,finalBitmap);
					gv_more_integral_activity_shopping
							.setAdapter(moreIntegralActivityAdapter);
					// Returns the outer ScrollView to the top after the grid is first filled.
					scrollView.smoothScrollTo(0, 0);
				}
				break;
			default:
				break;
			}
		};
	};
}
