/*
 * Serializable record of one comment in a message thread: its own id, the parent comment's id,
 * author details, text, send time and an optional goods picture. The afinal @Table annotation maps
 * it to the "areacomment" table, so FinalDb can store and read it. Two getters rewrite picture
 * fields through SuffixUtil, using different tests. toString prints the raw stored values.
 */
package com.syvolin.enjoyshopping.bean;

import android.text.TextUtils;

import com.syvolin.enjoyshopping.util.SuffixUtil;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "areacomment")
public class AreaComment implements Serializable {

	/**
	 * id is the only int field. All the other identifiers are held as strings.
	 */
	private int id;
	/**
	 * 好友消息静态数据主键
	 */
	private String areaChatInfoId;

	/**
	 * 父评论静态数据主键
	 */
	private String areaChatInfoFatherId;

	/**
	 * This boolean flag is kept alongside goodPicType. Nothing in this class links the two.
	 */
	private boolean delFlag;

	/**
	 * 是否是商品评论
	 */
	private boolean goodPicType;

	/**
	 * 发送时间
	 */
	private String inserttime;

	/**
	 * 消息类容
	 */
	private String messageinfo;

	/**
	 * 发送消息用户wd静态数据
	 */
	private String webuserAreaId;

	/**
	 * 用户id
	 */
	private String webuserId;
	/**
	 * 用户头像
	 */
	private String webuserHead;
	/**
	 * 用户名
	 */
	private String webuserName;
	/**
	 * 商品图片
	 */
	private String goodsPic;
	/**
	 * 父分的人
	 */
	private String fathername;
	/**
	 * 父分享的人的id
	 */
	private String fatherid;

	public String getFathername() {
		return fathername;
	}

	public void setFathername(String fathername) {
		this.fathername = fathername;
	}

	public String getFatherid() {
		return fatherid;
	}

	public void setFatherid(String fatherid) {
		this.fatherid = fatherid;
	}

	public String getGoodsPic() {
		// Unlike getWebuserHead, this getter does not consult ifAddSuffix. Any non-empty goodsPic
		// goes through getPicUrl, while null or "" is returned as is. Switching it to ifAddSuffix
		// would change which values get rewritten.
		if (!TextUtils.isEmpty(this.goodsPic)) {
			return SuffixUtil.getPicUrl(goodsPic);
		}
		return goodsPic;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAreaChatInfoId() {
		return areaChatInfoId;
	}

	public void setAreaChatInfoId(String areaChatInfoId) {
		this.areaChatInfoId = areaChatInfoId;
	}

	public String getAreaChatInfoFatherId() {
		return areaChatInfoFatherId;
	}

	public void setAreaChatInfoFatherId(String areaChatInfoFatherId) {
		this.areaChatInfoFatherId = areaChatInfoFatherId;
	}

	public boolean isDelFlag() {
		return delFlag;
	}

	public void setDelFlag(boolean delFlag) {
		this.delFlag = delFlag;
	}

	public boolean isGoodPicType() {
		return goodPicType;
	}

	public void setGoodPicType(boolean goodPicType) {
		this.goodPicType = goodPicType;
	}

	public String getInserttime() {
		return inserttime;
	}

	public void setInserttime(String inserttime) {
		this.inserttime = inserttime;
	}

	public String getMessageinfo() {
		return messageinfo;
	}

	public void setMessageinfo(String messageinfo) {
		this.messageinfo = messageinfo;
	}

	public String getWebuserAreaId() {
		return webuserAreaId;
	}

	public void setWebuserAreaId(String webuserAreaId) {
		this.webuserAreaId = webuserAreaId;
	}

	public String getWebuserId() {
		return webuserId;
	}

	public void setWebuserId(String webuserId) {
		this.webuserId = webuserId;
	}

	public String getWebuserHead() {
		// The avatar is rewritten only when SuffixUtil.ifAddSuffix accepts the stored value.
		// Otherwise it comes back exactly as set.
		if (SuffixUtil.ifAddSuffix(this.webuserHead)) {
			return SuffixUtil.getPicUrl(webuserHead);
		}
		return webuserHead;
	}

	public void setWebuserHead(String webuserHead) {
		this.webuserHead = webuserHead;
	}

	public String getWebuserName() {
		return webuserName;
	}

	public void setWebuserName(String webuserName) {
		this.webuserName = webuserName;
	}

	@Override
	public String toString() {
		// Fields are concatenated directly rather than through the getters. For that reason
		// webuserHead and goodsPic appear here in their stored form, not as the URLs the getters
		// produce.
		return "AreaComment [id=" + id + ", areaChatInfoId=" + areaChatInfoId
				+ ", areaChatInfoFatherId=" + areaChatInfoFatherId
				+ ", delFlag=" + delFlag + ", goodPicType=" + goodPicType
				+ ", inserttime=" + inserttime + ", messageinfo=" + messageinfo
				+ ", webuserAreaId=" + webuserAreaId + ", webuserId="
				+ webuserId + ", webuserHead=" + webuserHead + ", webuserName="
				+ webuserName + ", goodsPic=" + goodsPic + ", fathername="
				+ fathername + ", fatherid=" + fatherid + "]";
	}

}
