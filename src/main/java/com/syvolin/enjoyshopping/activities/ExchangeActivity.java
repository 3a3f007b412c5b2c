/*
 * Exchange screen. It sets the title and hides the menu, then looks up the merchant from the
 * "merchantId" extra. When the reply arrives, it shows the exchange prompt followed by the
 * merchant's name.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.Models.ShopModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.HttpUtils.ResultCallback;

/**
 * 兑换福利：到 merchantId 这家商家出示兑换码
 */
@ContentView(R.layout.activity_exchange_welfare)
public class ExchangeActivity extends BaseActivity {

    @ViewInject(R.id.tv_exchange_merchant)
    TextView merchantText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTitle(getResources().getString(R.string.title_activity_exchange));
        hideMenuButton();
        // Only success is handled here. Until the reply arrives, the text keeps its value from the
        // layout.
        ApiClient.getMerchant(getIntent().getStringExtra("merchantId"), new ResultCallback<ShopModel>() {
            @Override
            public void onSuccess(ShopModel shop) {
                // The prompt and the name are joined with no space between them, so any separator
                // has to be part of the exchange_at string.
                merchantText.setText(getString(R.string.exchange_at) + shop.getMerchantName());
            }
        });
    }
}
