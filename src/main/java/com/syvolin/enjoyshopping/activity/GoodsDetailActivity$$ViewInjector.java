/*
 * Binds the goods detail screen's views into a GoodsDetailActivity and detaches them again. inject
 * looks up each of sixteen layout ids through the ButterKnife Finder against the given source,
 * casts each found view to its field's widget type and stores it on the target. Nine of those
 * views also get a debouncing click listener that forwards to the target's single onClick, which
 * tells them apart by view id. reset later clears the same sixteen fields, so inject must have run
 * before any field is used.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.enjoyshopping.R;

/**
 * Holds no state of its own; both methods work only on the target passed in.
 */
public class GoodsDetailActivity$$ViewInjector
{
    /**
     * Each findRequiredView call fails with the quoted description if the id is absent from
     * source, so the layout must contain all sixteen ids. The cast after each lookup fails if that
     * view's widget type differs from the field's type. target is final because the anonymous
     * listeners capture it.
     */
    public static void inject ( ButterKnife.Finder finder , final GoodsDetailActivity target , Object source )
    {
        // One variable is reused for every lookup; it only carries each view from its lookup to
        // the cast and the listener registration.
        View view;
        view = finder.findRequiredView ( source, R.id.tv_good_detail, "field 'tv_good_detail' and method 'onClick'" );
        target.tv_good_detail = ( TextView ) view;
        // The debouncing listener drops further clicks until it re-enables itself on a later
        // main-thread pass, then calls doClick. The activity's onClick applies its own one-second
        // guard on top of this.
        view.setOnClickListener ( new DebouncingOnClickListener()
        {
            @Override
            public void doClick ( View p0 )
            {
                target.onClick ( p0 );
            }
        }
                                );
        view = finder.findRequiredView ( source, R.id.iv_acommpany_goods_detail, "field 'iv_acommpany_goods_detail' and method 'onClick'" );
        target.iv_acommpany_goods_detail = ( ImageView ) view;
        view.setOnClickListener ( new DebouncingOnClickListener()
        {
            @Override
            public void doClick ( View p0 )
            {
                target.onClick ( p0 );
            }
        }
                                );
        view = finder.findRequiredView ( source, R.id.iv_weixin_goods_detail, "field 'iv_weixin_goods_detail' and method 'onClick'" );
        target.iv_weixin_goods_detail = ( ImageView ) view;
        view.setOnClickListener ( new DebouncingOnClickListener()
        {
            @Override
            public void doClick ( View p0 )
            {
                target.onClick ( p0 );
            }
        }
                                );
        view = finder.findRequiredView ( source, R.id.tv_comment_good_detail, "field 'tv_comment_good_detail' and method 'onClick'" );
        target.tv_comment_good_detail = ( TextView ) view;
        view.setOnClickListener ( new DebouncingOnClickListener()
        {
            @Override
            public void doClick ( View p0 )
            {
                target.onClick ( p0 );
            }
        }
                                );
        view = finder.findRequiredView ( source, R.id.iv_go_top_good_detail, "field 'iv_go_top_good_detail' and method 'onClick'" );
        target.iv_go_top_good_detail = ( ImageView ) view;
        view.setOnClickListener ( new DebouncingOnClickListener()
        {
            @Override
            public void doClick ( View p0 )
            {
                target.onClick ( p0 );
            }
        }
                                );
        view = finder.findRequiredView ( source, R.id.iv_submit_change, "field 'iv_submit_change' and method 'onClick'" );
        target.iv_submit_change = ( ImageView ) view;
        view.setOnClickListener ( new DebouncingOnClickListener()
        {
            @Override
            public void doClick ( View p0 )
            {
                target.onClick ( p0 );
            }
        }
                                );
        // This view and the others bound without a listener (parameter table, web view, price,
        // picture, parameter background, integral) are stored as fields only.
        view = finder.findRequiredView ( source, R.id.scrollView_good_detail, "field 'scrollView'" );
        target.scrollView = ( ScrollView ) view;
        view = finder.findRequiredView ( source, R.id.tl_good_params, "field 'tl_good_params'" );
        target.tl_good_params = ( TableLayout ) view;
        view = finder.findRequiredView ( source, R.id.iv_weibo_good_detail, "field 'iv_weibo_good_detail' and method 'onClick'" );
        target.iv_weibo_good_detail = ( ImageView ) view;
        view.setOnClickListener ( new DebouncingOnClickListener()
        {
            @Override
            public void doClick ( View p0 )
            {
                target.onClick ( p0 );
            }
        }
                                );
        view = finder.findRequiredView ( source, R.id.tv_sailer_detail, "field 'tv_sailer_detail' and method 'onClick'" );
        target.tv_sailer_detail = ( TextView ) view;
        view.setOnClickListener ( new DebouncingOnClickListener()
        {
            @Override
            public void doClick ( View p0 )
            {
                target.onClick ( p0 );
            }
        }
                                );
        view = finder.findRequiredView ( source, R.id.webview_good_detail, "field 'webview_good_detail'" );
        target.webview_good_detail = ( WebView ) view;
        view = finder.findRequiredView ( source, R.id.tv_price_good_detail, "field 'tv_price_good_detail'" );
        target.tv_price_good_detail = ( TextView ) view;
        view = finder.findRequiredView ( source, R.id.iv_good_pic, "field 'iv_good_pic'" );
        target.iv_good_pic = ( ImageView ) view;
        view = finder.findRequiredView ( source, R.id.ll_good_params_bg, "field 'll_good_params_bg'" );
        target.ll_good_params_bg = ( LinearLayout ) view;
        // The share panel container is clickable as a whole and routes to the same onClick as the
        // buttons inside it.
        view = finder.findRequiredView ( source, R.id.in_share_good_detail, "field 'in_share_good_detail' and method 'onClick'" );
        target.in_share_good_detail = ( RelativeLayout ) view;
        view.setOnClickListener ( new DebouncingOnClickListener()
        {
            @Override
            public void doClick ( View p0 )
            {
                target.onClick ( p0 );
            }
        }
                                );
        view = finder.findRequiredView ( source, R.id.tv_integral_good_detail, "field 'tv_integral_good_detail'" );
        target.tv_integral_good_detail = ( TextView ) view;
    }

    /**
     * Nulls every field that inject assigned, so the activity no longer refers to those views. The
     * click listeners stay attached to the views themselves.
     */
    public static void reset ( GoodsDetailActivity target )
    {
        target.tv_good_detail = null;
        target.iv_acommpany_goods_detail = null;
        target.iv_weixin_goods_detail = null;
        target.tv_comment_good_detail = null;
        target.iv_go_top_good_detail = null;
        target.iv_submit_change = null;
        target.scrollView = null;
        target.tl_good_params = null;
        target.iv_weibo_good_detail = null;
        target.tv_sailer_detail = null;
        target.webview_good_detail = null;
        target.tv_price_good_detail = null;
        target.iv_good_pic = null;
        target.ll_good_params_bg = null;
        target.in_share_good_detail = null;
        target.tv_integral_good_detail = null;
    }

}
