/*
 * Reuses WinnerListCallback unchanged, binding treasure winners into the same adapter.
 */
package com.syvolin.enjoyshopping.activities;

/**
 * 百宝箱的中奖名单，和奖品的中奖名单一样显示
 */
class TreasureListCallback extends WinnerListCallback {

    TreasureListCallback(WinningListActivity activity) {
        super(activity);
    }
}
