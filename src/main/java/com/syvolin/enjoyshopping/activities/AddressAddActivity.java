/*
 * Form that creates an address or, when started with the extra "type" equal to 1 and a serialized
 * "addr", edits that address. onCreate fills the fields from the passed address. Tapping the
 * region row opens RegionListActivity, and its result sets cityId and the region text. The menu
 * button checks the fields in a fixed order and then sends either an update request to
 * saveCallback or an add request to addCallback. The address field is shared by onCreate, which
 * loads it, and onMenuClick, which changes or replaces it. isDefault is kept up to date by the
 * switch listener, which receives this activity.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.Models.Address;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.utils.RequestCallbacks.ResultCallback;
import com.syvolin.enjoyshopping.utils.SpUtils;
import com.syvolin.enjoyshopping.widget.WiperSwitch;

@ContentView(R.layout.activity_address_add)
public class AddressAddActivity extends BaseActivity {

    @ViewInject(R.id.et_addr_name)
    private EditText nameEdit;
    @ViewInject(R.id.et_addr_phone)
    private EditText phoneEdit;
    @ViewInject(R.id.et_addr_region)
    private TextView regionText;
    @ViewInject(R.id.et_addr_addr)
    private EditText addressEdit;
    @ViewInject(R.id.switch_addr_default)
    private WiperSwitch defaultSwitch;

    @ViewInject(R.id.rl_login_region)
    private RelativeLayout regionLayout;

    /**
     * Stays -1 until a region is picked or read from the edited address.
     */
    private Long cityId = -1L;
    private int addressType = 0;
    boolean isDefault = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setMenuText(getResources().getString(R.string.btn_save));

        addressType = getIntent().getIntExtra("type", 0);
        // Any other value, including the default 0, opens the form in add mode.
        if(addressType == 1){
            setTitle(getString(R.string.title_addr_edit));
            address = (Address)getIntent().getSerializableExtra("addr");
            // Without an "addr" extra the form stays empty.
            if(address != null) {
                nameEdit.setText(address.getName());
                phoneEdit.setText(address.getPhonenumber());
                addressEdit.setText(address.getDetailaddress());
                regionText.setText(address.getCityName());
                defaultSwitch.setChecked(address.getIsDefault());
                cityId = address.getCityId();
                isDefault = address.getIsDefault();
            }
        }else {
            setTitle(getResources().getString(R.string.title_activity_address_add));
        }
        defaultSwitch.setOnChangedListener(new DefaultSwitchListener(this));
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String region = regionText.getText().toString();
        String addr = addressEdit.getText().toString();
        // The checks run in order and only the first failure shows a message: empty name, empty
        // phone, a phone that fails the pattern, empty region, then empty detail address.
        if(name.equals("")) {
            Toast.makeText(
                    this,
                    getResources()
                            .getString(R.string.et_addr_name_hint),
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            toastUtils.show(getString(R.string.et_null_phone));
        } else if (!phone.matches("1[3-9][0-9]{9}")) {
            toastUtils.show(getString(R.string.et_addr_phone_hint));
        } else if (region.equals("")) {
            toastUtils.show(getString(R.string.et_addr_region_hint));
        } else if (addr.equals("")) {
            toastUtils.show(getString(R.string.et_addr_addr_hint));
        } else {
            // The same stored user id as the list screen, and an empty string when none is saved.
            String userId = (String) SpUtils.get(this, "webuserId", "");
            // Edit mode changes the passed-in object in place, so fields not set here keep their
            // loaded values; add mode builds a new Address.
            if(addressType == 1) {
                address.setName(name);
                address.setPhonenumber(phone);
                address.setCityId(cityId);
                address.setDetailaddress(addr);
                address.setIsDefault(isDefault);
                ApiClient.updateAddress(userId, address, saveCallback);
            }else {
                address = new Address(name, phone, cityId, addr, isDefault);
                ApiClient.addAddress(userId, address, addCallback);
            }
        }
    }

    @OnClick({R.id.rl_login_region})
    public void onclick(View v) {
        // The tap is ignored while AppUtils.isFastClick() returns true.
        if (!AppUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_login_region:
                    // Request code 0 is not checked in onActivityResult, so only the result code
                    // decides whether the pick is used.
                    startActivityForResult(new Intent(AddressAddActivity.this, RegionListActivity.class), 0);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does not return RESULT_OK, so cityId and the region text stay
        // unchanged.
        if(resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // 获得返回数据。
            String cityName = bundle.getString("result");
            // The returned index is shifted by one: a "resultId" of 0 gives cityId 1, and a
            // missing key also reads as 0, which gives 1.
            cityId = bundle.getInt("resultId") + 1L;
            regionText.setText(cityName);
            // The region text turns black once a picked name is shown.
            regionText.setTextColor(Color.BLACK);
            regionText.invalidate();
        }
    }

    ResultCallback<Address> saveCallback = new AddressSaveCallback(this);

    /**
     * Holds the address being edited, or the new address after an add request is sent.
     */
    Address address;

    ResultCallback<Integer> addCallback = new AddressAddCallback(this);
}
