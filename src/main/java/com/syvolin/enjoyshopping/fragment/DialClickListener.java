/*
 * Click handler that opens the dialer, without placing a call, using the text after the full-width
 * colon in a label. For example, "电话：12345" gives tel:12345.
 */
package com.syvolin.enjoyshopping.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

/**
 * 点电话那一行：拨号界面打开冒号后的号码
 */
class DialClickListener implements View.OnClickListener {
    private final Fragment fragment;
    private final TextView phoneView;

    DialClickListener(Fragment fragment, TextView phoneView) {
        this.fragment = fragment;
        this.phoneView = phoneView;
    }

    @Override
    public void onClick(View v) {
        String text = phoneView.getText().toString();
        // If there is no full-width colon, indexOf returns -1, so substring(0) keeps the whole
        // text.
        String number = text.substring(text.indexOf('：') + 1);
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
