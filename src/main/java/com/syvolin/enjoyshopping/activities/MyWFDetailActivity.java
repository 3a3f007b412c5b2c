/*
 * Detail screen for one won prize, passed as a serialized WelfareModel under "data", with the
 * server time as a millisecond string under "nowTime". onCreate fills the text views, formats the
 * deadline, sets the exchange button's look, and requests the merchant, whose ShopModel the map
 * and call buttons need. Exchange opens ExchangeActivity after a confirm dialog, and only while
 * the prize is unused, unfrozen and before its end time. The call button checks one number or
 * offers a popup of two, each leading to a confirm dialog that dials. The map button adds a
 * MapMarkFragment that the first back press removes.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.Models.ShopModel;
import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.fragment.MapMarkFragment;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.utils.HttpUtils.ResultCallback;
import com.syvolin.enjoyshopping.utils.PhoneValidator;

import java.text.SimpleDateFormat;

@ContentView(R.layout.activity_my_wfdetail)
public class MyWFDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_mywf_detail_title)
	TextView prizeNameView;
	@ViewInject(R.id.tv_mywfdt_time)
	TextView timeView;
	@ViewInject(R.id.tv_mywfdt_code)
	TextView codeView;
    @ViewInject(R.id.tv_mfdt_intro)
    TextView introView;
    @ViewInject(R.id.tv_mywfdt_title)
    TextView merchantNameView;
    @ViewInject(R.id.tv_mywfdt_addr)
    TextView addressView;
    @ViewInject(R.id.btn_mywfdt_exchange)
    ImageButton exchangeButton;

	/**
	 * Set once in onCreate from the intent and read by every click branch, so the activity needs
	 * the "data" extra.
	 */
	WelfareModel welfare;
    /**
     * Filled by the merchant request or by a what == 1 handler message; null until then.
     */
    ShopModel shop;
    PopupWindow phonePopup;
    /**
     * Non-null while the map fragment is attached; onBackPressed uses it to close the map before
     * leaving the screen.
     */
    private MapMarkFragment mapFragment;

    /**
     * Server time in ms as a string, used for expiry instead of the device clock.
     */
    private String nowTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setTitle(getResources().getString(R.string.title_activity_my_wfdetail));
		hideMenuButton();

		welfare = (WelfareModel) getIntent().getSerializableExtra("data");
        nowTime = getIntent().getStringExtra("nowTime");

		prizeNameView.setText(welfare.getPrizeName());
		merchantNameView.setText(welfare.getMerchantName());

        // endtime is parsed as epoch milliseconds and formatted to the minute in the device's
        // default time zone.
        long endTime = Long.parseLong(welfare.getEndtime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String limitTime = format.format(endTime);
		timeView.setText(getString(R.string.mywfdt_limittime) + limitTime);
		codeView.setText(getString(R.string.mywfdt_code) + welfare.getLuckCode());
		introView.setText(welfare.getPrizeReceiveExplain());
		addressView.setText(welfare.getAddress());

        loadMerchant(welfare.getMerchantId());

        long nowMills = Long.parseLong(nowTime);
        // Only one state image applies, checked in this order: expired, then exchanged, then
        // frozen. A prize in none of these keeps the layout's default button.
        if (nowMills > endTime) {
            exchangeButton.setBackgroundResource(R.mipmap.mywfdt_isouttime);
        } else if(welfare.getIfuse()) {
            exchangeButton.setBackgroundResource(R.mipmap.mywfdt_have_exchange);
        } else if (welfare.getIffrozen()) {
            exchangeButton.setBackgroundResource(R.mipmap.mywfdt_isfrozen);
        }
	}

    /**
     * Messages with what == 1 carry a ShopModel under "data", and other codes are ignored.
     * Returning false lets the Handler run its own handleMessage as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handleShopMessage(msg);
                    break;
            }
            return false;
        }
    });

    private void loadMerchant(String id) {
        // The shop stays null until this request succeeds; the map and call buttons do nothing
        // until then.
        ApiClient.getMerchant(id, new ResultCallback<ShopModel>() {
            @Override
            public void onSuccess(ShopModel shopModel) {
                shop = shopModel;
            }
        });

    }

    /**
     * Replaces shop with the serialized model from the message bundle.
     */
    private void handleShopMessage(Message msg) {
        Bundle data = msg.getData();
        shop = (ShopModel) data.getSerializable("data");

    }

	@OnClick({R.id.btn_mywfdt_exchange, R.id.rl_mywfdt_detail, R.id.rl_mywfdt_addr, R.id.btn_wfdt_map, R.id.btn_wfdt_call})
	public void onClick(View view) {
		if (AppUtils.isFastClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.btn_mywfdt_exchange:
                // Re-parses both times on each tap. The exchange goes ahead only if the prize is
                // unused, not frozen, and now is strictly before the end time.
                long nowMills = Long.parseLong(nowTime);
                long endMills = Long.parseLong(welfare.getEndtime());
                if (welfare.getIfuse() || nowMills >= endMills || welfare.getIffrozen()) {
                    return;
                }

				// On OK, ExchangeActivity receives only the merchant id; the cancel button just
				// closes the dialog.
				new AlertDialog.Builder(this)
						.setTitle(getString(R.string.mywfdt_exchange_tip))
						.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(getApplicationContext(), ExchangeActivity.class)
                                                    .putExtra("merchantId", welfare.getMerchantId()));
										}
								}
						)
						.setNegativeButton(getString(R.string.cancel), null)
						.show();

				break;
            case R.id.rl_mywfdt_detail:
				// Prize details are looked up by prize id, while the address row opens the
				// merchant page by merchant id.
				startActivity(new Intent(this, CommodityActivity.class)
						.putExtra("prizeId", welfare.getPrizeId()));
				break;
            case R.id.rl_mywfdt_addr:
				startActivity(new Intent(this, CompanyDetailActivity.class)
						.putExtra("merchantId", welfare.getMerchantId()));
				break;
            case R.id.btn_wfdt_map:
                if (shop == null) {
                    break;
                }
                // Latitude and longitude arrive as strings and are parsed here; a non-numeric
                // value throws NumberFormatException.
                Double lat = Double.parseDouble(shop.getMerchantLatitude());
                Double lon = Double.parseDouble(shop.getMerchantLongitude());
                mapFragment = MapMarkFragment.newInstance(lat, lon);
                // Adds the map into its container and keeps the fragment in mapFragment, so back
                // can remove it.
                getFragmentManager().beginTransaction().add(R.id.fragment_map_wfdt, mapFragment).commit();
                break;
            case R.id.btn_wfdt_call:
                if (shop == null) {
                    break;
                }
                // Numbers are comma separated. "a" gives one entry, which must pass the mobile or
                // landline check before the confirm dialog. "a,b" goes to the popup, which shows
                // phones[0] and phones[1] only.
                String[] phones = shop.getMerchantPhone().split(",");
                if(phones.length == 1){
                    if (PhoneValidator.isMobile(phones[0]) || PhoneValidator.isTelephone(phones[0])) {
                        showCallConfirmDialog(phones[0]);
                    } else {
                        ToastUtils.show(getString(R.string.phone_error));
                    }
                } else {
                    showPhonePopup(phones);
                    if (!phonePopup.isShowing()) {
                        phonePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
		}
	}

    /**
     * Builds a fresh PopupWindow into phonePopup on each call, and the caller shows it at the
     * bottom of the window. Needs at least two entries in phones.
     */
    private void showPhonePopup(final String[] phones) {
        phonePopup = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_phone, null);
        phonePopup.setAnimationStyle(R.style.AnimationFade);
        phonePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        phonePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        phonePopup.setBackgroundDrawable(new BitmapDrawable());
        // Focusable and outside-touchable so a tap outside the popup closes it.
        phonePopup.setFocusable(true);
        phonePopup.setOutsideTouchable(true);
        phonePopup.setContentView(contentView);
        RelativeLayout parent = (RelativeLayout) contentView.findViewById(R.id.parent);
        Button cancelButton = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);
        TextView phone01View = (TextView) contentView.findViewById(R.id.phone01);
        TextView phone02View = (TextView) contentView.findViewById(R.id.phone02);
        phone01View.setText(phones[0]);
        phone02View.setText(phones[1]);

        // Each number opens the call confirm dialog, then closes the popup.
        phone01View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallConfirmDialog(phones[0]);
                phonePopup.dismiss();
            }
        });

        phone02View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallConfirmDialog(phones[1]);
                phonePopup.dismiss();
            }
        });
        // A touch the content view receives dismisses the popup; returning false leaves the event
        // unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (phonePopup != null && phonePopup.isShowing()) {
                    phonePopup.dismiss();
                }
                return false;
            }
        });
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phonePopup.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phonePopup.dismiss();
            }
        });
    }

    private void showCallConfirmDialog(final String phone) {
        // OK dials at once with ACTION_CALL, which needs the CALL_PHONE permission; cancel only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.call_phone) + phone)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dials the phone shown in the title, one of the merchant's numbers.
                                Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                startActivity(dialIntent);
                            }
                        }
                )
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void onBackPressed() {
        // The first back closes an open map with a close transition and clears the field; the next
        // back leaves the screen.
        if (mapFragment != null) {
            getFragmentManager().beginTransaction().remove(mapFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).commit();
            mapFragment = null;
        } else {
            super.onBackPressed();
        }
    }
}
