/*
 * Serializable data holder for one advertisement record: its ids, size, type, link, click target,
 * position, title and audit fields. Every accessor reads or writes its field directly except
 * getAdvertLink. That getter passes the stored link through SuffixUtil before handing it out.
 */
package com.syvolin.enjoyshopping.bean;

import com.syvolin.enjoyshopping.util.SuffixUtil;

import java.io.Serializable;

public class Advertise implements Serializable {

	private String advertId;
	private String advertCode;
	/**
	 * advertContentLink and advertLink are separate fields. Only advertLink is altered on read.
	 */
	private String advertContentLink;//跳转链接
	private int advertHeight;
	private int advertWidth;
	/**
	 * 图片类型
	 */
	private int advertType;
	private String advertLink;
	private String advertName;
	/**
	 * 点击事件
	 */
	private String advertOnclick;
	private String advertPosition;
	private String advertTitle;
	private String insertDate;
	private String insertUser;
	private String updateDate;
	private String updateUser;
	/**
	 * Here the deletion flag is an int, while AreaComment and Coupon store theirs as a boolean.
	 */
	private int delFlag;

	public String getAdvertId() {
		return advertId;
	}

	public void setAdvertId(String advertId) {
		this.advertId = advertId;
	}

	public String getAdvertCode() {
		return advertCode;
	}

	public void setAdvertCode(String advertCode) {
		this.advertCode = advertCode;
	}

	public String getAdvertContentLink() {
		return advertContentLink;
	}

	public void setAdvertContentLink(String advertContentLink) {
		this.advertContentLink = advertContentLink;
	}

	public int getAdvertHeight() {
		return advertHeight;
	}

	public void setAdvertHeight(int advertHeight) {
		this.advertHeight = advertHeight;
	}

	public int getAdvertWidth() {
		return advertWidth;
	}

	public void setAdvertWidth(int advertWidth) {
		this.advertWidth = advertWidth;
	}

	public int getAdvertType() {
		return advertType;
	}

	public void setAdvertType(int advertType) {
		this.advertType = advertType;
	}

	public String getAdvertLink() {
		// SuffixUtil.ifAddSuffix decides whether the raw link is rewritten with
		// SuffixUtil.getPicUrl. If it is not, the stored value is returned unchanged. The field
		// itself is never modified. As a result, setAdvertLink(x) followed by getAdvertLink() may
		// not return x, and serializing the object keeps the raw value.
		if(SuffixUtil.ifAddSuffix(this.advertLink)){
			return SuffixUtil.getPicUrl(advertLink);
		}
		return advertLink;
	}

	public void setAdvertLink(String advertLink) {
		this.advertLink = advertLink;
	}

	public String getAdvertName() {
		return advertName;
	}

	public void setAdvertName(String advertName) {
		this.advertName = advertName;
	}

	public String getAdvertOnclick() {
		return advertOnclick;
	}

	public void setAdvertOnclick(String advertOnclick) {
		this.advertOnclick = advertOnclick;
	}

	public String getAdvertPosition() {
		return advertPosition;
	}

	public void setAdvertPosition(String advertPosition) {
		this.advertPosition = advertPosition;
	}

	public String getAdvertTitle() {
		return advertTitle;
	}

	public void setAdvertTitle(String advertTitle) {
		this.advertTitle = advertTitle;
	}

	public String getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(String insertDate) {
		this.insertDate = insertDate;
	}

	public String getInsertUser() {
		return insertUser;
	}

	public void setInsertUser(String insertUser) {
		this.insertUser = insertUser;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}
}
