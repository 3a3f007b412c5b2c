/*
 * The constructor scans the list once, storing each title row's letter in sections and its index
 * in sectionPositions, so both index methods read these two parallel lists instead of the users.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 按拼音排好的好友：首字母一项（id和名字都是那个字母）是分组标题，侧边索引按这些字母跳转；选中的一项由页面改背景，所以每项都新建
 */
class ContentAdapter extends BaseAdapter implements SectionIndexer {
	private List<User> userList;
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;
	private List<Integer> sectionPositions = new ArrayList<Integer>();
	private List<String> sections = new ArrayList<String>();

	public ContentAdapter(Context context, List<User> userList, FinalBitmap finalBitmap) {
		this.userList = userList;
		inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;
		for (int i = 0; i < userList.size(); i++) {
			if (isTitle(userList.get(i))) {
				// The list is scanned only here, so a changed userList needs a new adapter for the
				// index to match.
				sections.add(userList.get(i).getWebuserId());
				sectionPositions.add(i);
			}
		}
	}

	private boolean isTitle(User user) {
		// Exactly one uppercase ASCII letter counts as a title: "A" matches, while "AB" or "a" do
		// not.
		return user.getWebuserId().matches("[A-Z]{1}");
	}

	@Override
	public int getCount() {
		return userList.size();
	}

	@Override
	public Object getItem(int position) {
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Not reusing convertView also stops a recycled row from keeping a title row's grey
		// background or hidden head image.
		convertView = inflater.inflate(R.layout.item_friend, null);
		User user = userList.get(position);
		MyCircleImageView head = (MyCircleImageView) convertView.findViewById(R.id.mcv_head_friend);
		((TextView) convertView.findViewById(R.id.tv_name_friend)).setText(user.getWebuserName());
		if (isTitle(user)) {
			head.setVisibility(View.GONE);
			convertView.setBackgroundColor(Color.LTGRAY);
		} else {
			finalBitmap.display(head, "http://203.0.113.10/UPLOAD/upload/formal/" + user.getWebuserHead(), 100, 100);
		}
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return sections.toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		// A section number indexes sectionPositions directly, so it must be below the number of
		// titles.
		return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		int section = 0;
		// Walks forward to the last title at or before position; with titles at 0, 5 and 9,
		// position 7 gives section 1. With no titles it returns 0.
		while (section + 1 < sectionPositions.size() && sectionPositions.get(section + 1) <= position) {
			section++;
		}
		return section;
	}
}
