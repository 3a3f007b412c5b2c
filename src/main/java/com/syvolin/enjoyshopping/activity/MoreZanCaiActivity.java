/*
 * Shows the list of users passed in the launching intent under the key "headList", rendering them
 * through MoreZanCaiAdapter with the inherited finalBitmap loader.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreZanCaiActivity extends BaseActivity {

	@InjectView(R.id.lv_more_zan_cai)
	ListView lv_more_zan_cai;

	private List<User> headList = new ArrayList<User>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_more_zan_cai);
		super.onCreate(savedInstanceState);
		initTopBarForLeft("头像");
		// The cast is unchecked, and the intent's list replaces the empty list the field started
		// with. If the extra is absent, headList becomes null and the size call on the next line
		// throws NullPointerException.
		headList = (List<User>) getIntent().getSerializableExtra("headList");
		LogUtil.i("headList:" + headList.size());
		MoreZanCaiAdapter adapter = new MoreZanCaiAdapter(this, headList,
				finalBitmap);
		lv_more_zan_cai.setAdapter(adapter);
	}
}
