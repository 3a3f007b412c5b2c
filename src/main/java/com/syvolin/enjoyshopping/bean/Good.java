/*
 * Read-only goods record; it has no setters, so its fields are filled reflectively, for example by
 * a JSON parser. It is Serializable, so a whole item can be put into an Intent or Bundle.
 */
package com.syvolin.enjoyshopping.bean;

import java.io.Serializable;

/**
 * 商品
 */
public class Good implements Serializable {
	private String goodsId;
	private String goodsName;
	private String goodsTitle;
	private String goodsDescription;
	/**
	 * 图片，按请求的图片类型（goodsPicType）给出
	 */
	private String goodPic;
	/**
	 * 换购所需积分
	 */
	private String goodsIntegral;
	/**
	 * Prices are kept as the strings that were delivered; parse them before doing arithmetic.
	 */
	private String goodsPrice;
	private String goodsOldPrice;
	/**
	 * 热度
	 */
	private int goodsNewhot;
	/**
	 * 购买返还的积分
	 */
	private String backScore;
	/**
	 * 活动结束时间（毫秒）
	 */
	private String endTime;
	/**
	 * 淘宝链接
	 */
	private String goodsUrl;
	/**
	 * 评论数
	 */
	private int pinglun;

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public String getGoodsDescription() {
		return goodsDescription;
	}

	public String getGoodPic() {
		return goodPic;
	}

	/**
	 * Points stay a string, like the prices.
	 */
	public String getGoodsIntegral() {
		return goodsIntegral;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsOldPrice() {
		return goodsOldPrice;
	}

	/**
	 * Heat is an int, unlike most numeric fields here, which are strings.
	 */
	public int getGoodsNewhot() {
		return goodsNewhot;
	}

	public String getBackScore() {
		return backScore;
	}

	/**
	 * A millisecond string. TimeUtil.getCountDown and isTimeEnd parse it with Long.parseLong, so
	 * it must be numeric.
	 */
	public String getEndTime() {
		return endTime;
	}

	public String getGoodsUrl() {
		return goodsUrl;
	}

	public int getPinglun() {
		return pinglun;
	}
}
