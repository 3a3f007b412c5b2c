/*
 * Binds the views of a FriendInfoActivity to its fields and wires its clickable views to its
 * onClick method. inject looks up each view by id in source through the finder, casts it to the
 * field's type and stores it on the target. The delete, add and back views also get a
 * DebouncingOnClickListener that forwards the click to target.onClick. reset clears the same
 * thirteen fields that inject fills, so the two must be kept in step when a view is added or
 * removed.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

public class FriendInfoActivity$$ViewInjector {
	/**
	 * Every lookup goes through findRequiredView, which fails with the quoted description when an
	 * id is missing from the layout. So the layout must hold all thirteen ids before the
	 * activity's fields can be used.
	 */
	public static void inject(ButterKnife.Finder finder, final FriendInfoActivity target,
			Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rl_friend_info,
				"field 'rl_friend_info'");
		target.rl_friend_info = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_delete_friend_info,
				"field 'tv_delete_friend_info' and method 'onClick'");
		target.tv_delete_friend_info = (TextView) view;
		// The listener forwards the clicked view itself, so onClick can tell the three buttons
		// apart by id. The target is captured final, so the listener keeps a reference to the
		// activity for as long as the view holds the listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_add_friend_info,
				"field 'tv_add_friend_info' and method 'onClick'");
		target.tv_add_friend_info = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_content_apply,
				"field 'tv_content_apply'");
		target.tv_content_apply = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_city_friend_info,
				"field 'tv_city_friend_info'");
		target.tv_city_friend_info = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_internal_friend_info,
				"field 'tv_internal_friend_info'");
		target.tv_internal_friend_info = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_friends_friend_info,
				"field 'tv_friends_friend_info'");
		target.tv_friends_friend_info = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_name_friend_info,
				"field 'tv_name_friend_info'");
		target.tv_name_friend_info = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_wo_friend_info,
				"field 'tv_wo_friend_info'");
		target.tv_wo_friend_info = (TextView) view;
		view = finder.findRequiredView(source, R.id.miv_head_friend_info,
				"field 'miv_head_friend_info'");
		target.miv_head_friend_info = (MyCircleImageView) view;
		view = finder.findRequiredView(source, R.id.iv_pic_friend_info,
				"field 'iv_pic_friend_info'");
		target.iv_pic_friend_info = (ImageView) view;
		view = finder.findRequiredView(source, R.id.iv_back_fragment_my,
				"field 'iv_back_fragment_my' and method 'onClick'");
		target.iv_back_fragment_my = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_he_friend_info,
				"field 'tv_he_friend_info'");
		target.tv_he_friend_info = (TextView) view;
	}

	/**
	 * Sets every bound field back to null, one line per field assigned in inject, so a field added
	 * there needs a matching line here.
	 */
	public static void reset(FriendInfoActivity target) {
		target.rl_friend_info = null;
		target.tv_delete_friend_info = null;
		target.tv_add_friend_info = null;
		target.tv_content_apply = null;
		target.tv_city_friend_info = null;
		target.tv_internal_friend_info = null;
		target.tv_friends_friend_info = null;
		target.tv_name_friend_info = null;
		target.tv_wo_friend_info = null;
		target.miv_head_friend_info = null;
		target.iv_pic_friend_info = null;
		target.iv_back_fragment_my = null;
		target.tv_he_friend_info = null;
	}
}
