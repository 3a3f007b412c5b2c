/*
 * Fills a ListView with UnReadComment rows, each showing the sender's name, a time text from
 * TimeUtil.getTime, the message text and two remote images loaded through the caller's
 * FinalBitmap. The list is held by reference and can be swapped with setCommentList. getCount and
 * getView read the caller's list as it stands at each call. getView reuses a recycled row through
 * the ViewHolder in its tag and inflates only when no row is passed in.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.UnReadComment;
import com.syvolin.enjoyshopping.util.TimeUtil;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

class MyCommentAdapter extends BaseAdapter {
	private List<UnReadComment> commentList;
	private LayoutInflater inflater;
	private Bitmap defaultBitmap;

	class ViewHolder {
		@InjectView(R.id.tv_item_time)
		TextView tv_item_time;
		@InjectView(R.id.tv_item_name)
		TextView tv_item_name;
		@InjectView(R.id.iv_item_pic)
		ImageView iv_item_pic;
		@InjectView(R.id.tv_item_comment)
		TextView tv_item_comment;
		@InjectView(R.id.mcv_head)
		MyCircleImageView mcv_head;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	private FinalBitmap finalBitmap;

	public MyCommentAdapter(Context context, List<UnReadComment> commentList,
			FinalBitmap finalBitmap) {
		this.commentList = commentList;
		inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;
		// The placeholder is decoded once per adapter and passed to every row's picture load as
		// its fallback image.
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.picnull5);
	}

	public void setCommentList(List<UnReadComment> commentList) {
		this.commentList = commentList;
	}

	@Override
	public int getCount() {
		return commentList.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getItemId, which returns the position, getItem returns the UnReadComment itself.
		return commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_areacomment_listview,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UnReadComment areaComment = commentList.get(position);
		// Both images are fetched from one upload base URL plus the file name stored on the
		// comment, sized 100 by 100. The head image is displayed without the default bitmap that
		// the picture below gets.
		finalBitmap
				.display(holder.mcv_head, "http://203.0.113.10/UPLOAD/upload/formal/"
						+ areaComment.getWebuserHead(), 100, 100);
		holder.tv_item_name.setText(areaComment.getWebuserName());
		holder.tv_item_time.setText(TimeUtil.getTime(areaComment.getInserttime()));
		finalBitmap.display(holder.iv_item_pic, "http://203.0.113.10/UPLOAD/upload/formal/"
				+ areaComment.getGoodPic(), 100, 100, null, defaultBitmap);
		// Every text field is set on every call, so a recycled row shows none of the previous
		// item's values.
		holder.tv_item_comment.setText(areaComment.getMessageinfo());
		return convertView;
	}

}
