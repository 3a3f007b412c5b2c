package com.syvolin.enjoyshopping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.syvolin.enjoyshopping.R;

/**
 * 福利页面的对话框
 */
public class DialogUtils {

    /** 用给定布局做一个无标题的对话框 */
    public static Dialog createDialog(Context context, View layoutView) {
        return DialogFactory.create(context, layoutView);
    }

    /** 请求进行中的转圈对话框，不能手动取消 */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.TigerNoDialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
