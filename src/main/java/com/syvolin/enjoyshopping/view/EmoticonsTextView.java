/*
 * Adds nothing to TextView; the two-argument constructor lets layouts inflate it by class name.
 */
package com.syvolin.enjoyshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示评论内容的文本框
 */
public class EmoticonsTextView extends TextView {

	public EmoticonsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
