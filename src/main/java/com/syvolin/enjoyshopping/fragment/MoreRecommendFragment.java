/*
 * Shows recommended goods in a grid, fetched from the server page by page, and lets the user load
 * further pages or go back. loadGoodData posts the page request, and its success callback parses
 * the rows into goodList with Gson. For page 1 it then sends message 0 to the handler, which
 * builds the adapter and reveals the more button; later pages refresh the existing adapter
 * instead. onClick advances currentPage for the more button and calls the host activity's listener
 * for back. ButterKnife.inject in onCreateView must bind the view fields before onActivityCreated
 * touches them.
 */
package com.syvolin.enjoyshopping.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreRecommendFragment extends BaseFragment {

	@InjectView(R.id.tv_integral_shopping)
	TextView tv_integral_shopping;
	@InjectView(R.id.gv_more_recommend_accompany_you)
	MyGridView gv_more_recommend_accompany_you;
	@InjectView(R.id.btn_more_accompany)
	Button btn_more_accompany;
	@InjectView(R.id.scrollView)
	ScrollView scrollView;
	@InjectView(R.id.iv_back_shopping)
	ImageView iv_back_shopping;
	@InjectView(R.id.tv_title_shopping)
	TextView tv_title_shopping;

	/**
	 * Each page's rows are appended and the adapter always gets the whole list, so after two full
	 * pages the grid holds both pages' goods.
	 */
	private List<Good> goodList = new ArrayList<Good>();
	private MoreRecommendFragmentListener listener;
	private MoreRecommendAdapter moreRecommendAdapter;

	/**
	 * Starts at 1 and is only ever raised, by one per tap on the more button.
	 */
	private int currentPage = 1;
	private int total;

	/**
	 * The no-argument Handler is bound to the looper of the thread that creates the fragment. Only
	 * message 0 is acted on. If the first page is empty, the adapter is not created and the more
	 * button stays hidden, so no further page can be requested from this screen.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (goodList.size() > 0) {
					btn_more_accompany.setVisibility(View.VISIBLE);
					moreRecommendAdapter = new MoreRecommendAdapter(
							getActivity(), goodList, finalBitmap);
					gv_more_recommend_accompany_you
							.setAdapter(moreRecommendAdapter);
					scrollView.smoothScrollTo(0, 0);
				}
				break;
			default:
				break;
			}
		}

	};

	public interface MoreRecommendFragmentListener {
		public void goBackToAccompanyYouFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast makes a host activity that does not implement MoreRecommendFragmentListener
		// fail with a ClassCastException at attach time.
		listener = (MoreRecommendFragmentListener) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_accompany_you_more_recommend,
				null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The more button stays hidden until the handler sees a non-empty first page.
		btn_more_accompany.setVisibility(View.GONE);
		tv_integral_shopping.setVisibility(View.GONE);
		iv_back_shopping.setVisibility(View.VISIBLE);
		tv_title_shopping.setText("更多推荐");
		loadGoodData(currentPage);
	}

	/**
	 * pageNo is final because the response callback reads it to choose between building the
	 * adapter and refreshing it.
	 */
	private void loadGoodData(final int pageNo) {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("goodsRecommendStr", 1);
		params.put("pageNo", pageNo);
		// Every request sends the given pageNo together with countPage 9; the other parameters are
		// fixed.
		params.put("countPage", 9);
		params.put("goodsPicType", 4);
		params.put("goodsType", 1);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/findGoodsListByGoodsView", params,
				new MyJsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						// 获取商品信息集合
						LogUtil.i("goods:" + response.toString());
						try {
							total = response.getInt("total");
							JSONArray goodJsonArray = response
									.getJSONArray("rows");
							Gson gson = new Gson();
							Good good;
							for (int i = 0; i < goodJsonArray.length(); i++) {
								good = gson.fromJson(
										goodJsonArray.get(i).toString(),
										Good.class);
								goodList.add(good);
								LogUtil.i("good:" + good.toString());
							}
							// Pages after the first reuse the adapter built for page 1. An empty
							// rows array on such a page only adds the no-more-data toast and
							// leaves the list unchanged.
							if (pageNo > 1) {
								if (goodJsonArray.length() == 0) {
									showToast(R.string.nomore_data_load);
								}
								moreRecommendAdapter.setGoodList(goodList);
								moreRecommendAdapter.notifyDataSetChanged();
							} else {
								handler.sendEmptyMessage(0);
							}
							// The dialog is dismissed on both the success path and the
							// JSONException path; goods parsed before an exception stay in
							// goodList.
							dismissProgressDialog();
						} catch (JSONException e) {
							e.printStackTrace();
							dismissProgressDialog();
						}
						super.onSuccess(statusCode, headers, response);
					}

				});
	}

	@OnClick({ R.id.iv_back_shopping, R.id.btn_more_accompany })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_shopping:
			listener.goBackToAccompanyYouFragment();
			break;
		case R.id.btn_more_accompany:
			// Example: from page 1, a tap requests page 2, appends its rows and refreshes the
			// grid; the next tap requests page 3.
			currentPage = currentPage + 1;
			loadGoodData(currentPage);
			break;
		}
	}

}
