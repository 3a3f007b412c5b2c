/*
 * Hosts the shopping main screen. A bottom RadioGroup picks one of three top-level pages, and
 * child pages call back through the listener interfaces implemented here to swap their secondary
 * pages into the same container. Every swap goes through changeFragment, which hides the current
 * page and shows or adds the target, so each fragment instance is created once and kept for the
 * activity's life. onCreate also registers a handler for service messages and starts two
 * background services.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.fragment.AccompanyFragment;
import com.syvolin.enjoyshopping.fragment.AccompanyYouFragment;
import com.syvolin.enjoyshopping.fragment.MoreCouponsFragment;
import com.syvolin.enjoyshopping.fragment.MoreNewIntegralActivityFragment;
import com.syvolin.enjoyshopping.fragment.MoreNewReleaseFragment;
import com.syvolin.enjoyshopping.fragment.MoreRecommendFragment;
import com.syvolin.enjoyshopping.fragment.MyFragment;
import com.syvolin.enjoyshopping.fragment.ShoppingFragment;
import com.syvolin.enjoyshopping.service.LockService;
import com.syvolin.enjoyshopping.service.MyService;
import com.syvolin.enjoyshopping.util.BackShoppingFragmentListener;
import com.syvolin.enjoyshopping.util.HandlerManager;

/**
 * 购物程序的主页：底部切换购物、陪你逛和我的三个页面，各页面要换的页面也在这里换上
 */
public class MainActivity extends BaseActivity implements ShoppingFragment.ShoppingFragmentListener,
		BackShoppingFragmentListener, AccompanyFragment.AccompanyFragmentListener, AccompanyYouFragment.MoreRecommendListener,
		MoreRecommendFragment.MoreRecommendFragmentListener, RadioGroup.OnCheckedChangeListener {
	// 每个页面只建一次：换下的页面隐藏起来，还在加载的数据回来时页面仍在，换回来时原样显示
	private ShoppingFragment shoppingFragment = new ShoppingFragment();
	private MoreNewReleaseFragment moreNewReleaseFragment = new MoreNewReleaseFragment();
	private MoreNewIntegralActivityFragment moreNewIntegralActivityFragment = new MoreNewIntegralActivityFragment();
	private MoreCouponsFragment moreCouponsFragment = new MoreCouponsFragment();
	private AccompanyFragment accompanyFragment = new AccompanyFragment();
	private AccompanyYouFragment accompanyYouFragment = new AccompanyYouFragment();
	private MoreRecommendFragment moreRecommendFragment = new MoreRecommendFragment();
	private MyFragment myFragment = new MyFragment();
	/**
	 * The page now visible. It is null until the first changeFragment call in onCreate, which is
	 * why hiding it is guarded.
	 */
	private Fragment current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shopping_main);
		super.onCreate(savedInstanceState);
		((RadioGroup) findViewById(R.id.rg_tab_main)).setOnCheckedChangeListener(this);
		// The shopping page is put in place directly, without a check event, so current is set
		// from the start.
		changeFragment(shoppingFragment);
		// 后台服务：好友申请和定位，锁屏；有无新申请时服务通知我的页面显示或隐藏红点
		HandlerManager.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Any message, whatever its what value, only refreshes the tip on the my page. The
				// handler is created on the main thread, so this runs there.
				myFragment.setShowTip();
			}
		});
		startService(new Intent(this, MyService.class));
		startService(new Intent(this, LockService.class));
	}

	/**
	 * Hiding and showing go into one transaction, so both take effect together on commit. isAdded
	 * picks between show and add: the first visit adds the page to the content frame, and later
	 * visits only show the kept instance.
	 */
	private void changeFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (current != null) {
			transaction.hide(current);
		}
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			transaction.add(R.id.fl_content_main, fragment);
		}
		// commit only schedules the transaction. current is updated at once, so the next call
		// hides the right page even before this one has run.
		transaction.commit();
		current = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_shopping_main:
			changeFragment(shoppingFragment);
			break;
		case R.id.rb_accompany_main:
			changeFragment(accompanyYouFragment);
			break;
		case R.id.rb_my_main:
			changeFragment(myFragment);
			myFragment.setShowTip();
			break;
		default:
			break;
		}
	}

	/**
	 * The callbacks from child pages only route to changeFragment, so forward and back moves share
	 * the same hide-and-show logic.
	 */
	@Override
	public void changeIntegralActivityFragment() {
		changeFragment(moreNewIntegralActivityFragment);
	}

	@Override
	public void changecouponsFragment() {
		changeFragment(moreCouponsFragment);
	}

	@Override
	public void changeNewReleaseFragment() {
		changeFragment(moreNewReleaseFragment);
	}

	@Override
	public void goBackToShoppingFragment() {
		changeFragment(shoppingFragment);
	}

	@Override
	public void changeAccompanyYouFragment() {
		changeFragment(accompanyYouFragment);
	}

	@Override
	public void changeAccompanyFragment() {
		changeFragment(accompanyFragment);
	}

	@Override
	public void changeMoreRecommendFragment() {
		changeFragment(moreRecommendFragment);
	}

	@Override
	public void goBackToAccompanyYouFragment() {
		changeFragment(accompanyYouFragment);
	}
}
