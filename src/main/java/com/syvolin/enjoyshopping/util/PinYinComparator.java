/*
 * Orders friends by the initial letter of their name's first character. Within one letter, an
 * entry whose name is just that letter, a group heading, comes first, and the rest compare as
 * plain strings.
 */
package com.syvolin.enjoyshopping.util;

import com.syvolin.enjoyshopping.bean.User;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 好友按名字拼音排序：首字母相同时字母本身（分组标题）在前
 */
public class PinYinComparator implements Comparator<User> {

	/**
	 * 取一个字的拼音首字母（大写）；字母取其大写，其它字符原样返回
	 */
	public static String getFirstWord(char c) {
		// pinyin4j returns null for characters that are not Chinese. For a Chinese character, the
		// first reading gives the letter: "zhang1" gives "Z". Any other character is returned
		// upper-cased.
		String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
		if (pinyin != null && pinyin.length > 0) {
			return pinyin[0].substring(0, 1).toUpperCase();
		}
		return String.valueOf(c).toUpperCase();
	}

	@Override
	public int compare(User lhs, User rhs) {
		// charAt(0) needs a non-empty name.
		String l = getFirstWord(lhs.getWebuserName().charAt(0));
		String r = getFirstWord(rhs.getWebuserName().charAt(0));
		if (!l.equals(r)) {
			return l.compareTo(r);
		}
		// An entry named exactly the initial, such as a heading "Z", sorts before every name
		// starting with Z.
		boolean lTitle = lhs.getWebuserName().equals(l), rTitle = rhs.getWebuserName().equals(r);
		if (lTitle != rTitle) {
			return lTitle ? -1 : 1;
		}
		return lhs.getWebuserName().compareTo(rhs.getWebuserName());
	}
}
