/*
 * A broadcast receiver with an empty onReceive; each broadcast it gets ends there, with no work
 * done and no state changed.
 */
package com.syvolin.enjoyshopping.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 安装应用的广播
 *
 */
public class InstallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
