/*
 * Builds its children in code: a square left button, a title that takes the remaining width, and a
 * square right button, each button 48 dp. init then sets the title, the colors, which buttons show
 * and their click handling. The left button always finishes the hosting Activity, and the right
 * one calls the given listener.
 */
package com.syvolin.enjoyshopping.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.enjoyshopping.R;

/**
 * 页面顶部的标题栏：左边返回，中间标题，右边可选的图片按钮
 */
public class HeaderLayout extends LinearLayout {
	private final WordImageView leftButton;
	private final TextView titleView;
	private final WordImageView rightButton;

	public interface onRightImageButtonClickListener {
		void onClick();
	}

	public HeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Converts 48 dp to pixels, for example 144 px at density 3.
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		leftButton = new WordImageView(context, null);
		leftButton.setImageResource(R.mipmap.back);
		leftButton.setContentDescription(getResources().getString(R.string.btn_back));
		addView(leftButton, new LayoutParams(size, size));
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(18);
		// Zero width with weight 1 makes the title fill the space between the buttons.
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		rightButton = new WordImageView(context, null);
		// INVISIBLE rather than GONE keeps its space, so the title stays centered whether or not
		// the right button shows.
		rightButton.setVisibility(INVISIBLE);
		addView(rightButton, new LayoutParams(size, size));
	}

	/**
	 * @param leftRes  左按钮图片：0 为返回图标，-1 为不显示；左按钮关闭当前页面
	 * @param rightRes 右按钮图片：0 为不显示
	 */
	public void init(String title, boolean whiteBackground, int leftRes,
			int rightRes, final onRightImageButtonClickListener listener) {
		setVisibility(VISIBLE);
		titleView.setText(title);
		setBackgroundColor(whiteBackground ? Color.WHITE : Color.rgb(0xE8, 0x4C, 0x3D));
		titleView.setTextColor(whiteBackground ? Color.BLACK : Color.WHITE);
		if (leftRes == -1) {
			// INVISIBLE keeps the slot so the title does not shift; leftRes 0 leaves the current
			// image as it is.
			leftButton.setVisibility(INVISIBLE);
		} else if (leftRes != 0) {
			leftButton.setImageResource(leftRes);
			leftButton.setContentDescription(getResources().getString(
					leftRes == R.drawable.iv_cancel_bg ? R.string.cancel : R.string.btn_back));
		}
		// The cast requires the view to be inflated with an Activity context; otherwise the click
		// throws ClassCastException.
		leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) getContext()).finish();
			}
		});
		// rightRes 0 leaves the right button untouched, so it keeps whatever an earlier init call
		// gave it.
		if (rightRes != 0) {
			rightButton.setImageResource(rightRes);
			rightButton.setContentDescription(getResources().getString(wordOf(rightRes)));
			rightButton.setVisibility(VISIBLE);
			rightButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick();
					}
				}
			});
		}
	}

	/** 右按钮图片上的文字 */
	private static int wordOf(int rightRes) {
		// Any image not listed here falls back to the share label.
		if (rightRes == R.drawable.iv_ok_bg) {
			return R.string.ok;
		} else if (rightRes == R.drawable.iv_clear_all_bg) {
			return R.string.btn_clear_all;
		} else if (rightRes == R.drawable.iv_submit_bg) {
			return R.string.btn_submit;
		}
		return R.string.share;
	}
}
