/*
 * Sorts unread comments newest first. inserttime is parsed as a long and the arguments are
 * swapped, so larger times come first; a non-numeric time throws.
 */
package com.syvolin.enjoyshopping.util;

import com.syvolin.enjoyshopping.bean.UnReadComment;

import java.util.Comparator;

/**
 * 消息按时间排序：新的在前（时间是毫秒数）
 */
public class MyMessageComparator implements Comparator<UnReadComment> {

	@Override
	public int compare(UnReadComment lhs, UnReadComment rhs) {
		return Long.valueOf(rhs.getInserttime()).compareTo(Long.valueOf(lhs.getInserttime()));
	}
}
