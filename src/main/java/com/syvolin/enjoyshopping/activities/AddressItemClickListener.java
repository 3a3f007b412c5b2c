/*
 * Toggles one address in the static selection collection that all AddressActivity instances share,
 * keyed by the address id as a string. It then tells the adapter to redraw so the change shows.
 */
package com.syvolin.enjoyshopping.activities;

import android.view.View;
import android.widget.AdapterView;

import com.syvolin.enjoyshopping.Models.Address;

/**
 * 点地址选中它，再点取消选中
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
    private final AddressActivity activity;

    AddressItemClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String addressId = String.valueOf(((Address) parent.getItemAtPosition(position)).getId());
        // remove returns false when the id was absent, so one call either unselects the id or,
        // failing that, adds it. For example, a selected id 7 becomes unselected, and an
        // unselected one becomes selected.
        if (!AddressActivity.selectedIds.remove(addressId)) {
            AddressActivity.selectedIds.add(addressId);
        }
        activity.addressAdapter.notifyDataSetChanged();
    }
}
