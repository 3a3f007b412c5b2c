/*
 * A fragment that shows goods in a grid, loading them page by page from a server.
 * onActivityCreated requests page 1, and each successful reply parses the rows into Good objects
 * and appends them to goodsList. The first page reaches the grid through handler message 0, which
 * builds a GoodAdapter; later pages reuse that adapter and refresh it. Message 1 advances
 * currentPage and fetches the next page. The handler itself is passed to GoodAdapter, so the
 * adapter can send that message.
 */
package com.syvolin.enjoyshopping.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.Good;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccompanyFragment extends BaseFragment {

	@InjectView(R.id.gv_accompany_you_fragment)
	GridView gv_accompany_you_fragment;

	/**
	 * Page number of the latest request. It starts at 1, is raised by handler message 1 and is
	 * lowered again when a request fails.
	 */
	private int currentPage = 1;
	private int total;
	/**
	 * Grows across pages and is never cleared, so the adapter sees every page fetched so far.
	 */
	private List<Good> goodsList = new ArrayList<Good>();

	private GoodAdapter goodAdapter;
	private AccompanyFragmentListener listener;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (goodsList.size() > 0) {
					goodAdapter = new GoodAdapter(getActivity(), goodsList, listener, handler, finalBitmap);
					gv_accompany_you_fragment.setAdapter(goodAdapter);
				}
				break;
			case 1:
				currentPage++;
				loadGoodsData(currentPage);
				
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		// Throws ClassCastException unless the host activity implements AccompanyFragmentListener.
		listener = (AccompanyFragmentListener) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_accompany, null);
		ButterKnife.inject(this, view);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadGoodsData(currentPage);
	}

	/**
	 * The parameter shadows the field of the same name. The success callback therefore tests the
	 * page that was asked for, while the failure path has to reach the field through
	 * AccompanyFragment.this.
	 */
	private void loadGoodsData(final int currentPage) {
		showProgressDialog();
		
		RequestParams params = new RequestParams();
		params.put("goodsType", 0);
		params.put("pageNo", currentPage);
		params.put("countPage", 20);
		String url = "http://203.0.113.10/PHONE_SERVER/selectsuoyin";
		MyHttpClient.post(url, params, new MyJsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtil.i("goods:" + response.toString());
				try {
					total = response.getInt("total");
					JSONArray array = response.getJSONArray("rows");
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {

						Good good = gson.fromJson(array.get(i).toString(), Good.class);
						goodsList.add(good);
						LogUtil.i("good:" + good.toString());
					}
					// Example: page 2 with 20 rows takes goodsList from 20 to 40 items and
					// refreshes the existing adapter. Page 1 goes through message 0 instead, which
					// is where the adapter is created.
					if (currentPage>1) {
						goodAdapter.setGoodsList(goodsList);
						goodAdapter.notifyDataSetChanged();
					}else {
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
				AccompanyFragment.this.currentPage--;
				dismissProgressDialog();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	public void setCitySelected() {

	}

	public interface AccompanyFragmentListener {
		public void changeAccompanyYouFragment();
	}
}
