/*
 * Lists the signed-in user's saved addresses and lets the menu button add an address or switch to
 * an editable list. onCreate requests the regions once and wires the footer and item clicks.
 * onResume fetches the address list again each time the screen returns, using the user id stored
 * under "webuserId". The three callback fields, each built with this activity, receive the request
 * results. actionState decides what onMenuClick does.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.Models.Address;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.adapter.AddressAdapter;
import com.syvolin.enjoyshopping.adapter.AddressEditAdapter;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.RequestCallbacks.ResultCallback;
import com.syvolin.enjoyshopping.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_address)
public class AddressActivity extends BaseActivity {

    @ViewInject(R.id.lv_my_address)
    ListView addressListView;

    @ViewInject(R.id.lv_edit_address)
    ListView editListView;

    @ViewInject(R.id.ll_my_address)
    LinearLayout addressLayout;

    AddressEditAdapter editAdapter;
    AddressAdapter addressAdapter;
    /**
     * Static, so one list is shared by every instance of this screen and lasts after it closes.
     */
    public static List<String> selectedIds = new ArrayList<String>();
    List<Address> addresses = new ArrayList<Address>();

    /**
     * actionState picks the menu action: 0 opens the add screen, 1 switches to the edit list and
     * sets 2, and 2 reloads.
     */
    int actionState = 0; int editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTitle(getResources().getString(R.string.title_activity_address));
        hideMenuButton();

        ApiClient.requestRegions(stringCallback);

        // editListView is only the parent used for layout params; false keeps the footer from
        // being attached there, and it is added to addressListView instead.
        View addAddressFooter = getLayoutInflater().inflate(R.layout.item_add_more_address, editListView, false);
        addAddressFooter.setOnClickListener(new AddAddressClickListener(this));addressListView.addFooterView(addAddressFooter);

        addressListView.setOnItemClickListener(new AddressItemClickListener(this));
        editListView.setOnItemClickListener(new EditAddressItemClickListener(this));
    }

    @Override
    protected void onResume() {
        // If no id is stored, an empty string is sent.
        String userId = (String) SpUtils.get(this, "webuserId", "");
        ApiClient.getAddressList(userId, addressCallback);
        super.onResume();
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        switch (actionState){
            case 0:
                startActivity(new Intent(this, AddressAddActivity.class));
                break;
            case 1:
                actionState = 2;
                addressListView.setVisibility(View.GONE);
                editListView.setVisibility(View.VISIBLE);
                setTitle(getResources().getString(R.string.tv_addr));
                setMenuText(getResources().getString(R.string.btn_done));
                // The edit adapter is built on the addresses list as it stands at this moment.
                editAdapter = new AddressEditAdapter(this, addresses);
                editListView.setAdapter(editAdapter);
                break;
            case 2:
                // Calls onResume directly to fetch the list again; this branch itself does not
                // switch the lists back or reset actionState.
                onResume();
                break;
        }
    }


    ResultCallback<String> stringCallback = new AddressStringCallback(this);

    ResultCallback<Address> addressCallback = new AddressListCallback(this);



    ResultCallback<Boolean> booleanCallback = new AddressBooleanCallback(this);
}
