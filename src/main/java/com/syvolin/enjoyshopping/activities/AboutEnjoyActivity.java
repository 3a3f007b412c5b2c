/*
 * Shows a two-page screen, with an about page and a contact page in a ViewPager under two
 * clickable tabs and an indicator line half the screen wide. onCreate injects the views, sizes the
 * indicator and then builds the pages. It then attaches one page-change listener and two tab-click
 * listeners, each given the activity itself, so they can reach its views, fragments list and
 * screen size. updateTabColors puts both tab labels back to black.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.fragment.AboutFragment;
import com.syvolin.enjoyshopping.fragment.ContactFragment;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_aboutenjoy)
public class AboutEnjoyActivity extends BaseActivity{

	@ViewInject(R.id.id_tab_about_ly)
	private LinearLayout aboutTabLayout;

	@ViewInject(R.id.id_tab_contact_ly)
	private LinearLayout contactTabLayout;

	@ViewInject(R.id.id_about)
	TextView aboutTextView;

	@ViewInject(R.id.id_contact)
	TextView contactTextView;

	@ViewInject(R.id.id_tab_line)
	ImageView tabLine;

	@ViewInject(R.id.id_viewpager)
	ViewPager viewPager;

	int screenWidth, screenHeight, currentPage;
	List<Fragment> fragments;
	private FragmentPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// xUtils sets the layout from @ContentView and fills the @ViewInject fields here, so this
		// must run before tabLine or viewPager is touched; before it they are null.
		ViewUtils.inject(this);
		setTitle(getResources().getString(R.string.tv_aboutenjoy));

		DisplayMetrics metric = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels; // 屏幕宽度（像素）
		screenHeight = metric.heightPixels; // 屏幕高度（像素）
		ViewGroup.LayoutParams lp = tabLine.getLayoutParams();
		// The indicator covers one of the two tabs; on a screen 1080 pixels wide it becomes 540
		// pixels.
		lp.width = screenWidth/2;
		tabLine.setLayoutParams(lp);

		initPages();
		initTabListeners();
	}

	private void initPages() {
		// Setup your tabs
		fragments = new ArrayList<>();
		Fragment aboutFragment = new AboutFragment();
		Fragment contactFragment = new ContactFragment();
		// The order of adding fixes the page indices: the about page is index 0 and the contact
		// page is index 1.
		fragments.add(aboutFragment);
		fragments.add(contactFragment);

		pagerAdapter = new AboutPagerAdapter(this,getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}


	private void initTabListeners() {
		// setOnPageChangeListener holds a single listener, so any later call replaces this one.
		viewPager.setOnPageChangeListener(new AboutPageChangeListener(this));

		/**
		 * 设置顶部tab点击事件
		 */
		aboutTabLayout.setOnClickListener(new AboutTabClickListener(this));

		contactTabLayout.setOnClickListener(new ContactTabClickListener(this));

	}

	/**
	 * Only resets both labels to black; it marks no tab as selected by itself.
	 */
	protected void updateTabColors() {
		aboutTextView.setTextColor(getResources().getColor(R.color.black));
		contactTextView.setTextColor(getResources().getColor(R.color.black));
	}

	
	
}
