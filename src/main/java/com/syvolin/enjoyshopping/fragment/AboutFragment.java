/*
 * Inflates the about-us layout and returns it as the fragment's view, with no state, arguments or
 * listeners of its own.
 */
package com.syvolin.enjoyshopping.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvolin.enjoyshopping.R;

/**
 *<p>
 * 关于我们
 * </p>
 */
public class AboutFragment extends Fragment {


    public AboutFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the parent is null, the layout root's own layout parameters are not resolved
        // against the container.
        View view= inflater.inflate(R.layout.fragment_about, null);
        return view;
    }


}
