/*
 * Callback that a host implements so a page can switch back to the shopping fragment.
 */
package com.syvolin.enjoyshopping.util;

/**
 * 从“更多”页面返回购物页面
 */
public interface BackShoppingFragmentListener {
	void goBackToShoppingFragment();
}
