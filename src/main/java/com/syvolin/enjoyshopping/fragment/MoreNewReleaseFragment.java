/*
 * Shows a paged grid of newly released goods for the current user and keeps their countdowns
 * moving. onActivityCreated fills the header from the first stored User and requests page 1. Each
 * response appends parsed goods to newReleaseList; for page 1 it posts message 0, whose handler
 * creates the adapter, shows the more button and starts a one-second message-1 loop that redraws
 * the grid. Each press of the more button raises currentPage and appends the next page to the same
 * list. The hosting Activity must implement BackShoppingFragmentListener, which handles the back
 * image.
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

public class MoreNewReleaseFragment extends BaseFragment{
	@InjectView(R.id.scrollView)
	ScrollView scrollView;
	@InjectView(R.id.btn_more_accompany)
	Button btn_more_accompany;
	@InjectView(R.id.gv_more_new_release_shopping)
	MyGridView gv_more_new_release_shopping;
	@InjectView(R.id.tv_title_shopping)
	TextView tv_title_shopping;
	@InjectView(R.id.tv_integral_shopping)
	TextView tv_integral_shopping;
	@InjectView(R.id.iv_back_shopping)
	ImageView iv_back_shopping;
	/**
	 * Accumulates every page loaded so far. The adapter holds this same list object, so appended
	 * goods appear once notifyDataSetChanged runs.
	 */
	private List<Good> newReleaseList =new ArrayList<Good>();
	private MoreNewReleaseAdapter moreReleaseAdapter;
	/**
	 * Starts at 1 and only grows. Page 1 leads to creating the adapter, and later pages reuse it.
	 */
	private int currentPage =1;
	private BackShoppingFragmentListener listener;
	private int total;
	
	/**
	 * Bound to the looper of the thread that constructs the fragment, which lets its messages
	 * update views when that thread is the main thread.
	 */
	private Handler handler =new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				// An empty first page leaves the more button hidden and no adapter set, and the
				// refresh loop never starts.
				if(newReleaseList.size()>0){
					btn_more_accompany.setVisibility(View.VISIBLE);
					moreReleaseAdapter =new MoreNewReleaseAdapter(getActivity(), newReleaseList, finalBitmap);
					gv_more_new_release_shopping.setAdapter(moreReleaseAdapter);
					scrollView.smoothScrollTo(0, 0);
					// The one-second refresh loop reschedules itself until onDestroyView removes it.
					handler.sendEmptyMessageDelayed(1, 1000);
				}
				break;
			case 1:
				// Rebinding every row each second recomputes each countdown text from the good's
				// end time.
				moreReleaseAdapter.notifyDataSetChanged();
				handler.sendEmptyMessageDelayed(1, 1000);
				break;
			}
		}
	};
	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the hosting Activity does not implement
		// BackShoppingFragmentListener.
		listener =(BackShoppingFragmentListener)activity;
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.fragment_more_new_release_shopping, null);
		ButterKnife.inject(this, view);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		// Removing pending message-1 entries stops the refresh loop before the views go away.
		handler.removeMessages(1);
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The view fields are usable here because onCreateView has already injected them. initView
		// runs before the first load so the more button starts hidden until data arrives.
		initView();
		loadNewReleaseData(currentPage);
	}
	
	private void initView(){
		iv_back_shopping.setVisibility(View.VISIBLE);
		btn_more_accompany.setVisibility(View.GONE);
		FinalDb finalDb =FinalDb.create(getActivity());
		// Reads the first stored User; get(0) throws if no user has been saved.
		User user = finalDb.findAll(User.class).get(0);
		tv_title_shopping.setText(user.getWebuserName());
		tv_integral_shopping.setText(user.getWebuserScore());
	}
	
	private void loadNewReleaseData(final int pageNo) {
		// The dialog is dismissed in the success handler on both the parsed path and the
		// JSON-error path.
		showProgressDialog();
		RequestParams params =new RequestParams();
		// Fixed filters for the goods-list request; only pageNo changes between calls.
		params.put("ifnewStr", 1);
		params.put("pageNo", pageNo);
		params.put("countPage",6);//一页有6条数据
		params.put("goodsPicType", 4);
		MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/findGoodsListByGoodsView",params,new MyJsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				LogUtil.i("goods:"+response.toString());
				try {
					JSONArray array = response.getJSONArray("rows");
					Gson gson =new Gson();
					for(int i=0;i<array.length();i++){
						// Each element of the rows array is turned back into a JSON string and
						// parsed into a Good by Gson.
						Good good =gson.fromJson(array.get(i).toString(), Good.class);
						newReleaseList.add(good);
						LogUtil.i("good:"+good.toString());
					}
					
					 // Later pages arrive after the adapter exists, so they only refresh it. Page
					 // 1 goes through the handler, which creates the adapter.
					 if(pageNo > 1){  //当下次在这个页面点击更多，刷新数据
						moreReleaseAdapter.setNewReleaseList(newReleaseList); 
						moreReleaseAdapter.notifyDataSetChanged();
					}else{
						handler.sendEmptyMessage(0); //初始化数据
					} 
					dismissProgressDialog();
				} catch (JSONException e) {
					e.printStackTrace();
					dismissProgressDialog();
				}
				// The parent handler gets the response after the page has been applied.
				super.onSuccess(statusCode, headers, response);
			}
		});
	}

	@OnClick({R.id.btn_more_accompany,R.id.iv_back_shopping})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.btn_more_accompany:
			// The page number is raised before the request is sent, so the next tap asks for the
			// page after this one.
			currentPage ++;
			loadNewReleaseData(currentPage);
			break;
		case R.id.iv_back_shopping: 
			listener.goBackToShoppingFragment();
			break;
		}
	}
}
