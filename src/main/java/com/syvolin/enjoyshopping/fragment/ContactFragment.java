/*
 * Inflates the contact layout and recolors the trailing part of three text views red. Each view's
 * current text is wrapped in a spannable builder with a red foreground span, then set back on the
 * view. The phone text view also gets a DialClickListener, which receives this fragment and that
 * view.
 */
package com.syvolin.enjoyshopping.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.enjoyshopping.R;

/**
 *<p>
 * 联系我们
 * </p>
 */
public class ContactFragment extends Fragment {

    public ContactFragment() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView=inflater.inflate(R.layout.fragment_contact, null);
        //设置颜色
        TextView id_tel= (TextView) rootView.findViewById(R.id.id_tel);
        TextView id_wx= (TextView) rootView.findViewById(R.id.id_wx);
        TextView id_wb= (TextView) rootView.findViewById(R.id.id_wb);
        // The span runs from character 5 to the end, so the first five characters keep the
        // layout's color. For example, a 16-character text is red at indices 5 to 15. A start
        // offset beyond the text length makes setSpan throw.
        SpannableStringBuilder style1=new SpannableStringBuilder(id_tel.getText().toString());
        ForegroundColorSpan span=new ForegroundColorSpan(Color.RED);
        style1.setSpan(span,5,id_tel.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色
        id_tel.setText(style1);

        // The same span object is attached to all three builders, and the id_wx text starts its
        // red part at index 6 instead of 5.
        SpannableStringBuilder style2=new SpannableStringBuilder(id_wx.getText().toString());
        style2.setSpan(span,6,id_wx.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色
        id_wx.setText(style2);

        SpannableStringBuilder style3=new SpannableStringBuilder(id_wb.getText().toString());
        style3.setSpan(span,5,id_wb.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色
        id_wb.setText(style3);

        // Only the phone view gets a click listener in this method.
        id_tel.setOnClickListener(new DialClickListener(this,id_tel));
        return rootView;
    }


}
