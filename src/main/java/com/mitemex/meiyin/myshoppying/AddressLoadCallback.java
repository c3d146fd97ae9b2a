/*
 * Fills the address form of PurchaseEditAddress from a fetched AddressInfo; a success result is
 * cast to AddressInfo and a failure reason to String, and a failed load leaves the form unchanged.
 */
package com.mitemex.meiyin.myshoppying;

import com.mitemex.meiyin.loginregister.account.AddressInfo;
import com.mitemex.meiyin.network.ResultCallback;

final class AddressLoadCallback implements ResultCallback {

    final PurchaseEditAddress activity;

    AddressLoadCallback(PurchaseEditAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        fillAddress((AddressInfo) result);
    }

    @Override
    public void onFailure(Object reason) {
        onLoadFailure((String) reason);
    }

    public void onLoadFailure(String reason) {

    }

    /**
     * Copies mobile, postcode, address and receiver into the four edit fields that the activity's
     * initViews looked up before the fetch started.
     */
    public void fillAddress(AddressInfo addressInfo) {
        activity.telEdit.setText(addressInfo.getMobile());
        activity.zipCodeEdit.setText(addressInfo.getPostcode());
        activity.addressEdit.setText(addressInfo.getAddress());
        activity.nameEdit.setText(addressInfo.getReceiver());
    }

}
