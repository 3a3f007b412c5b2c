/*
 * Lists recent contacts with a round avatar and a name. The avatar is loaded by FinalBitmap at 100
 * by 100 from a fixed server prefix plus the user's head value, and getItem returns the User at a
 * position.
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
 * 最近联系人：头像和名字；选中的一项由页面改背景，所以每项都新建
 */
class RecentChatAdapter extends BaseAdapter {
	private List<User> chatList;
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;

	public RecentChatAdapter(Context context, List<User> chatList, FinalBitmap finalBitmap) {
		this.chatList = chatList;
		inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;
	}

	@Override
	public int getCount() {
		return chatList.size();
	}

	@Override
	public Object getItem(int position) {
		return chatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is discarded and a row is inflated on every call, so a background changed on
		// an earlier row object never appears at another position. The cost is one inflation per
		// visible row each time the list binds.
		convertView = inflater.inflate(R.layout.item_friend, null);
		User user = chatList.get(position);
		finalBitmap.display((MyCircleImageView) convertView.findViewById(R.id.mcv_head_friend),
				"http://203.0.113.10/UPLOAD/upload/formal/" + user.getWebuserHead(), 100, 100);
		((TextView) convertView.findViewById(R.id.tv_name_friend)).setText(user.getWebuserName());
		return convertView;
	}
}
