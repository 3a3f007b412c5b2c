/*
 * Lists users with a round avatar and a name, recycling row views. Each avatar is loaded by
 * FinalBitmap at 100 by 100 from a fixed server prefix joined with the user's head value.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 赞或踩的全部人：头像和名字
 */
class MoreZanCaiAdapter extends BaseAdapter {
	private List<User> headList;
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;

	public MoreZanCaiAdapter(Context context, List<User> headList, FinalBitmap finalBitmap) {
		this.headList = headList;
		inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;
	}

	@Override
	public int getCount() {
		return headList.size();
	}

	@Override
	public Object getItem(int position) {
		return headList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both the avatar request and the name are redone on every call, so a reused row is
		// pointed at the new user.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_friend, null);
		}
		User user = headList.get(position);
		finalBitmap.display((MyCircleImageView) convertView.findViewById(R.id.mcv_head_friend),
				"http://203.0.113.10/UPLOAD/upload/formal/" + user.getWebuserHead(), 100, 100);
		((TextView) convertView.findViewById(R.id.tv_name_friend)).setText(user.getWebuserName());
		return convertView;
	}
}
