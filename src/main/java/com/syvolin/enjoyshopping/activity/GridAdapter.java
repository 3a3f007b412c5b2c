/*
 * Feeds a grid with one square thumbnail per path in the given list, each loaded at 100 by 100
 * through the shared FinalBitmap loader.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvolin.enjoyshopping.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 系统相册的缩略图
 */
class GridAdapter extends BaseAdapter {
	private List<String> thumbnailsList;
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;

	public GridAdapter(Context context, List<String> thumbnailsList, FinalBitmap finalBitmap) {
		this.thumbnailsList = thumbnailsList;
		this.inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;
	}

	@Override
	public int getCount() {
		return thumbnailsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, so getItem(2) is the Integer 2 rather than the third path.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cell is inflated only when no recycled view is offered. A recycled cell keeps its
		// ImageView and just gets the new path.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_album_gridview, null);
		}
		ImageView iv_pic_album = (ImageView) convertView.findViewById(R.id.iv_pic_album);
		finalBitmap.display(iv_pic_album, thumbnailsList.get(position), 100, 100);
		return convertView;
	}
}
