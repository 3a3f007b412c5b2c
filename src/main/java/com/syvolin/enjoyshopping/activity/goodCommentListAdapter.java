/*
 * Adapts a list of AreaComment entries to list rows showing the commenter's head picture, name,
 * formatted time, the good's picture and the comment text. Both images load through FinalBitmap
 * from a fixed upload path plus the stored file name. A comment with a father id is shown as a
 * reply: a fixed prefix, the father's name in red, a colon, then the message.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.AreaComment;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.TimeUtil;
import com.syvolin.enjoyshopping.view.EmoticonsTextView;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

class goodCommentListAdapter extends BaseAdapter {
	private FinalBitmap finalBitmap;
	private LayoutInflater inflater;
	private List<AreaComment> goodCommentList;
	private Context context;
	/**
	 * Decoded once and passed only with the good's picture request; the head picture request gets
	 * none.
	 */
	private Bitmap defaultBitmap;

	public goodCommentListAdapter(Context context,
			List<AreaComment> goodCommentList, FinalBitmap finalBitmap) {
		super();
		this.context = context;
		this.goodCommentList = goodCommentList;
		this.inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;// 图片加载对象
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.picnull5);
	}

	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged for the rows to
	 * redraw.
	 */
	public void setgoodCommentList(List<AreaComment> goodCommentList) {
		this.goodCommentList = goodCommentList;
	}

	@Override
	public int getCount() {
		return goodCommentList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodCommentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Recycled rows reuse the holder stored in their tag instead of looking the views up
		// again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_goodcomment_listview,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final AreaComment comment = goodCommentList.get(position);
		finalBitmap.display(holder.mcv_head, "http://203.0.113.10/UPLOAD/upload/formal/"
				+ comment.getWebuserHead(), 100, 100);
		holder.tv_item_name.setText(comment.getWebuserName());
		holder.tv_item_time.setText(TimeUtil.getTime(comment.getInserttime()));
		finalBitmap.display(holder.iv_item_pic, "http://203.0.113.10/UPLOAD/upload/formal/"
				+ comment.getGoodsPic(), 100, 100, null, defaultBitmap);
		holder.tv_item_comment.setText(comment.getMessageinfo());
		LogUtil.i("comment:" + comment.toString());
		// Only a null father id gives plain text; any other value, even an empty one, takes the
		// reply branch.
		if (comment.getFatherid() == null) {
			holder.tv_item_comment.setText(comment.getMessageinfo());
		} else {
			String fatherName = comment.getFathername();
			String commentInfo = "回复" + fatherName + ":"
					+ comment.getMessageinfo();
			SpannableStringBuilder style = new SpannableStringBuilder(
					commentInfo);
			// The prefix is two characters long, so the span from 2 to 2 plus the name length
			// covers exactly the father's name: with the name "Ann" the red span runs from 2 to 5,
			// leaving the colon and the message uncoloured.
			style.setSpan(
					new ForegroundColorSpan(Color.RED), 2, 2 + fatherName.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.tv_item_comment.setText(style);
		}
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.mcv_head)
		MyCircleImageView mcv_head;
		@InjectView(R.id.tv_item_comment)
		EmoticonsTextView tv_item_comment;
		@InjectView(R.id.tv_item_name)
		TextView tv_item_name;
		@InjectView(R.id.iv_item_pic)
		ImageView iv_item_pic;
		@InjectView(R.id.tv_item_time)
		TextView tv_item_time;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
