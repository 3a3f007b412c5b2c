/*
 * Holds one user-area entry as a serializable bean, combining the entry's text, counts and dates
 * with fields about the posting user and the linked goods. Data enters through setters and leaves
 * through getters. setZan and setCai turn null into 0, and the head and goods picture getters pass
 * stored values through SuffixUtil.
 */
package com.syvolin.enjoyshopping.bean;

import com.syvolin.enjoyshopping.util.SuffixUtil;

import java.io.Serializable;

public class UserArea implements Serializable	{

	private String webuserAreaId;
	private String goodsId;
	private String webuserId;
	private String content;

	private Integer goodsCategoryId;
	private String goodsCode;
	
	private String createDate;
	/**
	 * zan and cai start as null and only their setters substitute 0, so getZan and getCai still
	 * return null if never set.
	 */
	private Integer zan;
	private Integer cai;
	/**
	 * A primitive int, so it reads 0 when not set, unlike the Integer fields, which read null.
	 */
	private int iftop;

	// 头像
	private String webuserHead;
	private String webuserName;
	
	/**
	 * 商品的标题
	 */
	private String goodsTitle;
	/**
	 * 商品的名字
	 */
	private String goodsName;
	/**
	 * 商品的热度
	 */
	private Integer hot;

	private String goodsPicPath;
	// 微群留言数
	private Integer areaChatNum;
	
	private Integer merchantsId;
	/**
	 * Kept as a String rather than a boolean, so an unset value is null.
	 */
	private String isPublic;
	
	
	
	public String getIsPublic() {
		return isPublic;
	}
	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}
	public String getWebuserAreaId() {
		return webuserAreaId;
	}
	public void setWebuserAreaId(String webuserAreaId) {
		this.webuserAreaId = webuserAreaId;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getWebuserId() {
		return webuserId;
	}
	public void setWebuserId(String webuserId) {
		this.webuserId = webuserId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public Integer getZan() {
		return zan;
	}
	/**
	 * A null argument is stored as 0, so after any call to this setter getZan never returns null.
	 * For example, setZan(null) followed by getZan() gives 0.
	 */
	public void setZan(Integer zan) {
		if (zan==null) {
			this.zan = 0;
		}else{
			this.zan = zan;
		}
		
	}
	public Integer getCai() {
		return cai;
	}
	/**
	 * Same null-to-0 rule as setZan, applied to cai.
	 */
	public void setCai(Integer cai) {
		if (cai==null) {
			this.cai = 0;
		}else {
		this.cai = cai;
		}
	}
	public int getIftop() {
		return iftop;
	}
	public void setIftop(int iftop) {
		this.iftop = iftop;
	}
	/**
	 * Returns SuffixUtil.getPicUrl(webuserHead) when SuffixUtil.ifAddSuffix accepts the stored
	 * value, else the value as stored. The setter keeps the raw form.
	 */
	public String getWebuserHead() {
		return SuffixUtil.ifAddSuffix(webuserHead)? SuffixUtil.getPicUrl(webuserHead):webuserHead;
		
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
	
	public String getGoodsCode() {
		return goodsCode;
	}
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	
	public Integer getGoodsCategoryId() {
		return goodsCategoryId;
	}
	public void setGoodsCategoryId(Integer goodsCategoryId) {
		this.goodsCategoryId = goodsCategoryId;
	}
	public String getGoodsTitle() {
		return goodsTitle;
	}
	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	
	public Integer getHot() {
		return hot;
	}
	/**
	 * Unlike setZan and setCai, null is kept as null here, and the same holds for the other
	 * Integer setters.
	 */
	public void setHot(Integer hot) {
		this.hot = hot;
	}
	/**
	 * Rewritten the same way as getWebuserHead through SuffixUtil, so the result may differ from
	 * the value set.
	 */
	public String getGoodsPicPath() {
		return SuffixUtil.ifAddSuffix(goodsPicPath)? SuffixUtil.getPicUrl(goodsPicPath):goodsPicPath;
	}
	public void setGoodsPicPath(String goodsPicPath) {
		this.goodsPicPath = goodsPicPath;
	}
	public Integer getAreaChatNum() {
		return areaChatNum;
	}
	public void setAreaChatNum(Integer areaChatNum) {
		this.areaChatNum = areaChatNum;
	}
	public Integer getMerchantsId() {
		return merchantsId;
	}
	public void setMerchantsId(Integer merchantsId) {
		this.merchantsId = merchantsId;
	}
	/**
	 * Prints the raw fields, so webuserHead and goodsPicPath appear without the SuffixUtil rewrite
	 * that the getters apply.
	 */
	@Override
	public String toString() {
		return "UserArea [webuserAreaId=" + webuserAreaId + ", goodsId="
				+ goodsId + ", webuserId=" + webuserId + ", content=" + content
				+ ", createDate=" + createDate + ", zan=" + zan + ", cai="
				+ cai + ", iftop=" + iftop + ", webuserHead=" + webuserHead
				+ ", webuserName=" + webuserName + ", goodsCode=" + goodsCode
				+ ", goodsCategoryId=" + goodsCategoryId + ", goodsTitle="
				+ goodsTitle + ", goodsName=" + goodsName + ", hot=" + hot
				+ ", goodsPicPath=" + goodsPicPath + ", areaChatNum="
				+ areaChatNum + ", merchantsId=" + merchantsId + ", isPublic="
				+ isPublic + "]";
	}
	
	
	
}
