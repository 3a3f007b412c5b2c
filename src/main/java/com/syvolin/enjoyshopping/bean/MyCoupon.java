package com.syvolin.enjoyshopping.bean;

/**
 * 我领取的优惠券：与商城的优惠券字段相同
 */
public class MyCoupon extends Coupon {
}
