/*
 * Fills the address screen once the list arrives. It names each address's city, keeps the list on
 * the activity, builds a fresh adapter, and shows the normal list in place of the edit list. The
 * menu then reads add (actionState 0) for an empty list and edit (actionState 1) otherwise.
 * setCityNames is shared with AddressStringCallback, so names are filled whichever reply comes
 * first.
 */
package com.syvolin.enjoyshopping.activities;

import android.view.View;

import com.syvolin.enjoyshopping.Models.Address;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.adapter.AddressAdapter;
import com.syvolin.enjoyshopping.utils.RequestCallbacks.ResultCallback;

import java.util.List;

/**
 * 地址列表：回到普通列表；有地址时菜单是“编辑”，没有时是“添加”
 */
class AddressListCallback extends ResultCallback<Address> {
    private final AddressActivity activity;

    AddressListCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Address address) {
    }

    @Override
    public void onListSuccess(List<Address> list) {
        setCityNames(list);
        activity.addresses = list;
        activity.addressAdapter = new AddressAdapter(activity, list);
        activity.addressListView.setAdapter(activity.addressAdapter);
        activity.addressListView.setVisibility(View.VISIBLE);
        activity.editListView.setVisibility(View.GONE);
        activity.setTitle(activity.getString(R.string.title_activity_address));
        activity.actionState = list.isEmpty() ? 0 : 1;
        activity.setMenuText(activity.getString(list.isEmpty() ? R.string.btn_add : R.string.btn_edit));
        activity.showMenuButton();
    }

    static void setCityNames(List<Address> list) {
        List<String> regions = AddressStringCallback.regions;
        for (Address address : list) {
            // cityId is one more than the region's index, so cityId 3 reads regions.get(2). A null
            // id, zero, or an id beyond the loaded list is skipped, so no names are set before the
            // regions arrive.
            if (address.getCityId() != null && address.getCityId() > 0 && address.getCityId() <= regions.size()) {
                address.setCityName(regions.get(address.getCityId().intValue() - 1));
            }
        }
    }
}
