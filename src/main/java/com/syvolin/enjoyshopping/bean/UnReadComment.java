/*
 * Unread area comment that the afinal ORM maps to the table unreadcomment. Only the display fields
 * have getters. inserttime is a millisecond string, which MyMessageComparator parses to list the
 * newest comments first.
 */
package com.syvolin.enjoyshopping.bean;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 未读的区域评论消息，缓存在本地数据库
 */
@Table(name = "unreadcomment")
public class UnReadComment implements Serializable {
	private int id;
	private String areaChatInfoId;
	private String inserttime;
	private String messageinfo;
	private String webuserId;
	private String webuserHead;
	private String webuserName;
	private String goodPic;

	/**
	 * A millisecond string; MyMessageComparator parses it as a long, so it must be numeric.
	 */
	public String getInserttime() {
		return inserttime;
	}

	public String getMessageinfo() {
		return messageinfo;
	}

	public String getWebuserHead() {
		return webuserHead;
	}

	public String getWebuserName() {
		return webuserName;
	}

	public String getGoodPic() {
		return goodPic;
	}

	/**
	 * Leaves out id, webuserId, avatar and picture; it is meant for logs.
	 */
	@Override
	public String toString() {
		return "UnReadComment [areaChatInfoId=" + areaChatInfoId + ", inserttime=" + inserttime
				+ ", messageinfo=" + messageinfo + ", webuserName=" + webuserName + "]";
	}
}
