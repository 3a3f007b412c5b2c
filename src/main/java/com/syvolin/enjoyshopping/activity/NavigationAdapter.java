/*
 * Pages through a fixed array of drawable ids, one full-size ImageView per page. instantiateItem
 * creates and adds the view and returns it as the page key, isViewFromObject matches by identity,
 * and destroyItem removes the view again.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 导航页的图片适配器
 */
public class NavigationAdapter extends PagerAdapter {
	private final Context context;
	private final int[] images;

	public NavigationAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		// FIT_XY stretches each image to the page size, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(images[position]);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
