/*
 * Looks up the slot machine header views once from a given root view and keeps them in final
 * public fields. A missing id leaves that field null, and a view of another type fails the cast
 * with ClassCastException.
 */
package com.syvolin.enjoyshopping.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.enjoyshopping.R;

/**
 * 老虎机头部的控件：奖品总览、上下两排彩灯、机身图、开始按钮和摇杆
 */
public class SlotHolder {
    public final TextView titleText;
    public final ImageView frameView1;
    public final ImageView frameView2;
    public final ImageView prizeImage;
    public final Button startButton;
    public final ImageView yaobai;

    public SlotHolder(View view) {
        titleText = (TextView) view.findViewById(R.id.tiger_title);
        frameView1 = (ImageView) view.findViewById(R.id.tiger_frame1);
        frameView2 = (ImageView) view.findViewById(R.id.tiger_frame2);
        prizeImage = (ImageView) view.findViewById(R.id.tiger_machine);
        startButton = (Button) view.findViewById(R.id.tiger_start);
        yaobai = (ImageView) view.findViewById(R.id.tiger_yaobai);
    }
}
