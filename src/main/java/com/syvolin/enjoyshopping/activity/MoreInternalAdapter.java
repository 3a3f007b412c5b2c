/*
 * Feeds a ListView with Integral records, each row showing a score, a source type name and a date.
 * The list is held by reference and can be replaced with setInternalList, and getCount reads its
 * size on each call. getView takes a recycled row's ViewHolder from the view's tag, and inflates
 * and binds a new holder only when no row is passed in.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.Integral;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

class MoreInternalAdapter extends BaseAdapter {

	private List<Integral> internalList;
	private SimpleDateFormat sdf;
	private LayoutInflater inflater;
	public MoreInternalAdapter(Context context, List<Integral> internalList) {
		this.internalList = internalList;
		inflater = LayoutInflater.from(context);
		// One formatter serves every row, giving a four-digit year, month and day joined by dots.
		sdf = new SimpleDateFormat("yyyy.MM.dd");
	}

	public void setInternalList(List<Integral> internalList) {
		this.internalList = internalList;
	}

	class ViewHolder {
		@InjectView(R.id.tv_score_assets_fragment_my)
		TextView tv_score_assets_fragment_my;
		@InjectView(R.id.tv_source_assets_fragment_my)
		TextView tv_source_assets_fragment_my;
		@InjectView(R.id.tv_date_assets_fragment_my)
		TextView tv_date_assets_fragment_my;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public int getCount() {
		return internalList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself, boxed as an Integer, not the Integral at that
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_assets_fragment_my,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Integral integral = internalList.get(position);
		if (integral.getIntime() != null) {
			// The string is read as milliseconds since the epoch, and Long.parseLong throws
			// NumberFormatException on a non-numeric value, which nothing here catches.
			Date date = new Date(Long.parseLong(integral.getIntime()));
			holder.tv_date_assets_fragment_my.setText(sdf.format(date));
		} else {
			// Clearing the text is needed because a recycled row would otherwise keep the date of
			// the item it showed before.
			holder.tv_date_assets_fragment_my.setText("");
		}
		holder.tv_score_assets_fragment_my.setText(integral.getScore());
		holder.tv_source_assets_fragment_my.setText(integral
				.getScoreSourcetypeName());
		return convertView;
	}

}
