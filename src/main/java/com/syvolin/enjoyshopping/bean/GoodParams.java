/*
 * One read-only row of a product's parameter list: a name and its value.
 */
package com.syvolin.enjoyshopping.bean;

/**
 * 商品参数：参数名和参数值
 */
public class GoodParams {
	private String paramName;
	private String goodsParamData;

	public String getParamName() {
		return paramName;
	}

	public String getGoodsParamData() {
		return goodsParamData;
	}
}
