/*
 * Prize screen that reads a WelfareModel from the "data" extra. It fills the title, picture, value
 * with merchant name, and explanation from that model. The winning-code line appears only when the
 * prize carries a luck code.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.AppUtils;

/**
 * 老虎机的奖品页：赢得的或点开的奖品由 "data" 传入；赢得时有中奖码
 */
@ContentView(R.layout.activity_lottery)
public class LotteryActivity extends BaseActivity {

	@ViewInject(R.id.lottery_pic)
	private ImageView picView;
	@ViewInject(R.id.lottery_name)
	private TextView nameView;
	@ViewInject(R.id.lottery_value)
	private TextView valueView;
	@ViewInject(R.id.lottery_code)
	private TextView codeView;
	@ViewInject(R.id.lottery_explain)
	private TextView explainView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// The extra is required: without it, prize is null and the first getter throws.
		WelfareModel prize = (WelfareModel) getIntent().getSerializableExtra("data");
		setTitle(prize.getPrizeName());
		ImageCache.display(picView, "http://203.0.113.10:8090/XGII_PIC/formal/" + AppUtils.formatPicPath(prize.getPrizePic()));
		nameView.setText(prize.getPrizeName());
		// Value and merchant share one line. For example, value 50 and merchant Cafe give "¥50
		// Cafe", with two spaces between them.
		valueView.setText("¥" + prize.getPrizeValue() + "  " + prize.getMerchantName());
		// No luck code means the prize was opened for viewing rather than won, so the code line is
		// removed from the layout.
		if (prize.getLuckCode() == null) {
			codeView.setVisibility(View.GONE);
		} else {
			codeView.setText(getString(R.string.lottery) + "\n" + getString(R.string.lottery_code) + prize.getLuckCode());
		}
		explainView.setText(prize.getPrizeInfo());
	}
}
