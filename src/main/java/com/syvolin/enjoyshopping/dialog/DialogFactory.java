/*
 * Wraps a given view in a titleless Holo Light dialog; the caller still has to call show().
 */
package com.syvolin.enjoyshopping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 用给定布局做一个无标题的对话框
 */
public class DialogFactory {

    public static Dialog create(Context context, View layoutView) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialog.setContentView(layoutView);
        return dialog;
    }
}
