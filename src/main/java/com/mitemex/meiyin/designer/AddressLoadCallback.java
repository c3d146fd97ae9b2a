/*
 * Receives the result of the address fetch started when the order screen is created. On success it
 * stores the address string on the activity and shows it in the address preview view; on failure
 * it does nothing.
 */
package com.mitemex.meiyin.designer;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.loginregister.account.AddressInfo;
import com.mitemex.meiyin.network.ResultCallback;

class AddressLoadCallback implements ResultCallback {
    final HandleDesignPicActivity activity;

    AddressLoadCallback(HandleDesignPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object errMessage) {
        onAddressError((String) errMessage);
    }

    public void onAddressError(String errMessage) {

    }

    @Override
    public void onSuccess(Object value) {
        onAddressLoaded((AddressInfo) value);
    }

    public void onAddressLoaded(AddressInfo value) {
        // Only the address text is copied here, so mobile, receiver and postcode keep whatever
        // values they already had.
        activity.address = value.getAddress();
        activity.viewHelper.id(R.id.address_preview).text(value.getAddress());
    }
}
