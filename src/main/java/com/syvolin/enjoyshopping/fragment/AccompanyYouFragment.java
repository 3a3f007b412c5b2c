/*
 * A fragment presenting a recommendation grid, the current city and shortcuts to four category
 * activities. onActivityCreated marks the recommendation tab as selected, shows the city if it is
 * known and calls loadGoodData. loadGoodData posts a request for recommended goods, replaces
 * goodList with the parsed rows and signals handler message 0, which installs a new
 * RecommendAdapter on the grid. One onClick method, bound through ButterKnife to seven views,
 * reloads recommendations, opens a category activity or asks the host activity through
 * MoreRecommendListener to switch fragments.
 */
package com.syvolin.enjoyshopping.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activity.JewelryActivity;
import com.syvolin.enjoyshopping.activity.ManClothActivity;
import com.syvolin.enjoyshopping.activity.ShoeHatActivity;
import com.syvolin.enjoyshopping.activity.WomenClothActivity;
import com.syvolin.enjoyshopping.bean.Good;
import com.syvolin.enjoyshopping.bean.UserArea;
import com.syvolin.enjoyshopping.util.GlobalParams;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccompanyYouFragment extends BaseFragment {

	@InjectView(R.id.tv_male_cloth_category)
	TextView tv_male_cloth_category;
	@InjectView(R.id.tv_accompany_you)
	TextView tv_accompany_you;
	@InjectView(R.id.rl_location_accompany)
	RelativeLayout rl_location_accompany;
	@InjectView(R.id.tv_location_accommpany)
	TextView tv_location_accommpany;
	@InjectView(R.id.gv_recommend_accompany_you)
	GridView gv_recommend_accompany_you;
	@InjectView(R.id.tv_femal_cloth_category)
	TextView tv_femal_cloth_category;
	@InjectView(R.id.tv_jewelry_category)
	TextView tv_jewelry_category;
	@InjectView(R.id.iv_more_recommend_accompany_you)
	ImageView iv_more_recommend_accompany_you;
	@InjectView(R.id.tv_shoe_hat_category)
	TextView tv_shoe_hat_category;

	private List<UserArea> areaList = new ArrayList<UserArea>();
	private List<Good> goodList = new ArrayList<Good>();
	private MoreRecommendListener listener;
	private RecommendAdapter recommendAdapter;
	private int total;

	/**
	 * Message 0 builds a new adapter only when goodList is non-empty; an empty reply leaves the
	 * grid's current adapter in place.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (goodList.size() > 0) {
					recommendAdapter = new RecommendAdapter(getActivity(), goodList, finalBitmap);
					gv_recommend_accompany_you.setAdapter(recommendAdapter);
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		// Throws ClassCastException unless the host activity implements MoreRecommendListener;
		// onClick calls both of its methods.
		listener = (MoreRecommendListener) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_accompany_you, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 设置tv_accompany_you为选中状态
		tv_accompany_you.setSelected(true);
		
		iv_more_recommend_accompany_you.setVisibility(View.VISIBLE);

		// GlobalParams.CITY may be null, and the label then keeps the text it has from the layout.
		if (GlobalParams.CITY != null) {
			tv_location_accommpany.setText(GlobalParams.CITY);
		}
		loadGoodData();
	}

	@OnClick({ R.id.iv_more_recommend_accompany_you, R.id.tv_accompany_you, R.id.tv_male_cloth_category,
			R.id.tv_femal_cloth_category, R.id.tv_shoe_hat_category, R.id.tv_jewelry_category,
			R.id.rl_location_accompany })
	public void onClick(View v) {
		Intent intent = null;
		// Every bound view shares this method, so the view id picks the action. The four category
		// ids each start their own activity, while the more icon and the location row delegate to
		// the host.
		switch (v.getId()) {
		case R.id.iv_more_recommend_accompany_you:
			listener.changeMoreRecommendFragment();
			break;
		case R.id.tv_accompany_you:
			// 获取推荐
			loadGoodData();

			break;
		case R.id.tv_femal_cloth_category:
			intent = new Intent(getActivity(), WomenClothActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_male_cloth_category:
			intent = new Intent(getActivity(), ManClothActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_shoe_hat_category:
			intent = new Intent(getActivity(), ShoeHatActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_jewelry_category:
			intent = new Intent(getActivity(), JewelryActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_location_accompany:
			listener.changeAccompanyFragment();
			break;
		default:
			break;
		}
	}

	/**
	 * 加载推荐商品
	 */
	private void loadGoodData() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		// Always requests page 1 with countPage 6, so only the first six recommended goods are
		// fetched.
		params.put("goodsType", 1);
		params.put("pageNo", 1);
		params.put("countPage", 6);
		params.put("goodsPicType", 4);
		params.put("goodsRecommendStr", 1);
		String url = "http://203.0.113.10/PHONE_SERVER/findGoodsListByGoodsView";
		MyHttpClient.post(url, params, new MyJsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtil.i("goods:" + response.toString());
				try {
					total = response.getInt("total");
					JSONArray array = response.getJSONArray("rows");
					// Clearing before the loop makes each reply replace the previous list: two
					// taps that each return 6 rows leave 6 items, not 12.
					if (goodList.size() > 0) {
						goodList.clear();
					}
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {

						Good good = gson.fromJson(array.get(i).toString(), Good.class);
						goodList.add(good);
						LogUtil.i("good:" + good.toString());
					}
					dismissProgressDialog();
					// The adapter is built in the handler only after the list is complete, so the
					// grid gets the full reply.
					handler.sendEmptyMessage(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				super.onSuccess(statusCode, headers, response);
			}
		});
	}

	/**
	 * Implemented by the host activity. The more icon triggers changeMoreRecommendFragment, and
	 * the location row triggers changeAccompanyFragment.
	 */
	public interface MoreRecommendListener {
		public void changeMoreRecommendFragment();

		public void changeAccompanyFragment();
	}
}
