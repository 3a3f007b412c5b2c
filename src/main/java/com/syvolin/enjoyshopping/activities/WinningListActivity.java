/*
 * Shows the winner list for a prize, or for the treasure draw when the "treasure" extra equals
 * "treasure". A header line names the shop and prize, with the shop name in red. Pull-to-refresh,
 * pull-to-load and auto-load are turned off, so the list loads once in onCreate. The refresh and
 * load-more hooks reload the same request, and finishLoad stops the list indicators with the
 * loaded item count.
 */
package com.syvolin.enjoyshopping.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.adapters.WinningListAdapter;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.views.RefreshListView;

@ContentView(R.layout.activity_winlist)
public class WinningListActivity extends BaseActivity implements RefreshListView.OnRefreshListener {

	@ViewInject(R.id.refresh)
	private RefreshListView listView;

	WinningListAdapter adapter;

	private int pageNo = 1;
	private String prizeId;
	private String treasure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		String shopName = getIntent().getStringExtra("shopName");
		// The key is spelled "prizeNmae", matching the extra WelfareActivity puts, so both sides
		// must keep the same spelling.
		String prizeName = getIntent().getStringExtra("prizeNmae");
		prizeId = getIntent().getStringExtra("prizeId");
		treasure = getIntent().getStringExtra("treasure");

		// Inflated without a parent because it is added to the list as a header view.
		View header = LayoutInflater.from(this).inflate(R.layout.activity_winlist_item, null, false);
		TextView companyName = (TextView) header.findViewById(R.id.companyName);
		companyName.setText("获得由" + shopName + "提供的 " + prizeName);
		SpannableStringBuilder builder = new SpannableStringBuilder(companyName.getText().toString());
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
		// The red span starts at index 3, just after the three-character prefix, and covers the
		// shop name. For example, a shop name of four characters is colored from index 3 to 7.
		builder.setSpan(redSpan, 3, 3 + shopName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		companyName.setText(builder);

		listView.addHeaderView(header);

		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setAutoLoadEnable(false);
		adapter = new WinningListAdapter(this);
		listView.setAdapter(adapter);

		showLoadingView();

		loadWinnerList();
	}

	private void loadWinnerList() {

		// WelfareActivity never puts a "treasure" extra, so lists opened from there always use
		// getWinnerList with the prize id.
		if (treasure != null && treasure.equals("treasure"))
			ApiClient.getTreasureWinnerList(new TreasureListCallback(this));
		else
			ApiClient.getWinnerList(prizeId, new WinnerListCallback(this));
	}

	@Override
	public void onRefresh() {

		pageNo = 1;
		loadWinnerList();
	}

	@Override
	public void onLoadMore() {
		loadWinnerList();
	}

	/**
	 * Stops the refresh indicator and passes the loaded count to the list.
	 */
	void finishLoad(int size) {
		listView.stopRefresh();
		listView.onLoadFinished(size);
	}
}
