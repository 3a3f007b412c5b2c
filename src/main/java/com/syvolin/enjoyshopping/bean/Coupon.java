/*
 * Serializable data holder for a coupon record: its id, points cost, name, expiry time, remarks,
 * seller name, title, picture, code, and insert and update audit fields. Almost every accessor is
 * a direct field read or write. The exception is getCouponPic, which passes the stored picture
 * through SuffixUtil before returning it. toString lists all stored fields in raw form for logging
 * or debugging.
 */
package com.syvolin.enjoyshopping.bean;

import com.syvolin.enjoyshopping.util.SuffixUtil;

import java.io.Serializable;

public class Coupon implements Serializable{
	
	/**
	 * The id and every count-like value, including the points cost, are strings. Callers must
	 * parse them before doing arithmetic.
	 */
	private String couponId;
	/**
	 * 消耗积分
	 */
	private String couponIntegral;
	private String couponName;
	/**
	 * The expiry is kept as a string. No date format is enforced or parsed here.
	 */
	private String couponOuttime;
	private String couponRemarks;
	private String couponSalername;
	private String couponTitle;
	private boolean delFlag;
	private String insertDate;
	private String insertUser;
	private String updateDate;
	private String updateUser;
	private String updatename;
	private String insertname;
	/**
	 * outTimeFlag is set independently of couponOuttime. No method in this class derives one from
	 * the other, so they can disagree if only one is updated.
	 */
	private boolean outTimeFlag;
	private String couponPic;
	private String couponCode;
	public String getCouponId() {
		return couponId;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	/**
	 * The value comes back exactly as stored, so an unparsed or empty string reaches callers
	 * unchanged.
	 */
	public String getCouponIntegral() {
		return couponIntegral;
	}
	public void setCouponIntegral(String couponIntegral) {
		this.couponIntegral = couponIntegral;
	}
	public String getCouponName() {
		return couponName;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public String getCouponOuttime() {
		return couponOuttime;
	}
	public void setCouponOuttime(String couponOuttime) {
		this.couponOuttime = couponOuttime;
	}
	public String getCouponRemarks() {
		return couponRemarks;
	}
	public void setCouponRemarks(String couponRemarks) {
		this.couponRemarks = couponRemarks;
	}
	public String getCouponSalername() {
		return couponSalername;
	}
	public void setCouponSalername(String couponSalername) {
		this.couponSalername = couponSalername;
	}
	public String getCouponTitle() {
		return couponTitle;
	}
	public void setCouponTitle(String couponTitle) {
		this.couponTitle = couponTitle;
	}
	public boolean isDelFlag() {
		return delFlag;
	}
	public void setDelFlag(boolean delFlag) {
		this.delFlag = delFlag;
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
	public String getUpdatename() {
		return updatename;
	}
	public void setUpdatename(String updatename) {
		this.updatename = updatename;
	}
	public String getInsertname() {
		return insertname;
	}
	public void setInsertname(String insertname) {
		this.insertname = insertname;
	}
	public boolean isOutTimeFlag() {
		return outTimeFlag;
	}
	public void setOutTimeFlag(boolean outTimeFlag) {
		this.outTimeFlag = outTimeFlag;
	}
	public String getCouponPic() {
		// When SuffixUtil.ifAddSuffix accepts the stored picture, the value returned is the result
		// of SuffixUtil.getPicUrl. Otherwise the raw field is returned. The field is not
		// overwritten, so repeated calls all start from the same stored value.
		if(SuffixUtil.ifAddSuffix(this.couponPic)){
			return SuffixUtil.getPicUrl(couponPic);
		}
		return couponPic;
	}
	public void setCouponPic(String couponPic) {
		this.couponPic = couponPic;
	}
	
	
	public String getCouponCode() {
		return couponCode;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	/**
	 * Every field is read directly, so couponPic appears in its stored form rather than as the URL
	 * getCouponPic would return. A field added to the class must also be added here to show up in
	 * logs.
	 */
	@Override
	public String toString() {
		return "Coupon [couponId=" + couponId + ", couponIntegral="
				+ couponIntegral + ", couponName=" + couponName
				+ ", couponOuttime=" + couponOuttime + ", couponRemarks="
				+ couponRemarks + ", couponSalername=" + couponSalername
				+ ", couponTitle=" + couponTitle + ", delFlag=" + delFlag
				+ ", insertDate=" + insertDate + ", insertUser=" + insertUser
				+ ", updateDate=" + updateDate + ", updateUser=" + updateUser
				+ ", updatename=" + updatename + ", insertname=" + insertname
				+ ", outTimeFlag=" + outTimeFlag + ", couponPic=" + couponPic
				+ ", couponCode=" + couponCode + "]";
	}
	
	
	
	
}
