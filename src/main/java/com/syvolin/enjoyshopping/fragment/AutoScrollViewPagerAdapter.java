/*
 * Home banner adapter. instantiateItem builds one ImageView per advert and destroyItem removes it.
 * The view itself is the page key, which is why isViewFromObject compares by identity. Each image
 * loads through the shared FinalBitmap from a fixed upload folder plus the advert's advertLink. A
 * tap opens AdvertiseActivity with the advert's content link in the "taobaoUrl" extra.
 */
package com.syvolin.enjoyshopping.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvolin.enjoyshopping.activity.AdvertiseActivity;
import com.syvolin.enjoyshopping.bean.Advertise;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 首页轮播广告：每页一张广告图，点击打开广告的跳转链接
 */
class AutoScrollViewPagerAdapter extends PagerAdapter {
	private Activity context;
	private List<Advertise> advertList;
	private FinalBitmap finalBitmap;

	public AutoScrollViewPagerAdapter(Activity context, List<Advertise> advertList, FinalBitmap finalBitmap) {
		this.context = context;
		this.advertList = advertList;
		this.finalBitmap = finalBitmap;
	}

	@Override
	public int getCount() {
		// The list is held by reference; after changing it, call notifyDataSetChanged so the pager
		// count stays in step.
		return advertList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Advertise advert = advertList.get(position);
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// advertLink is a file path appended to the fixed upload folder, not a full URL.
		finalBitmap.display(imageView, "http://203.0.113.10/UPLOAD/upload/formal/" + advert.getAdvertLink());
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AdvertiseActivity.class);
				// The target page reads the link under the key "taobaoUrl".
				intent.putExtra("taobaoUrl", advert.getAdvertContentLink());
				context.startActivity(intent);
			}
		});
		// A PagerAdapter must add its page to the container itself; the returned view is then
		// matched in isViewFromObject.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
