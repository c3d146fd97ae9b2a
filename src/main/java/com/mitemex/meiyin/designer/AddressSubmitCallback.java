/*
 * Continues a submit click when the activity's delivery details were incomplete. The fetched
 * address record fills address, mobile, receiver and postcode on the activity. Only when all four
 * are non-empty does it hide the design's guide lines and send message 2 to the activity's
 * handler. Otherwise, or when the fetch fails, it re-enables the submit button that the click
 * disabled and shows a toast.
 */
package com.mitemex.meiyin.designer;

import android.widget.Toast;

import android.text.TextUtils;
import com.mitemex.meiyin.loginregister.account.AddressInfo;
import com.mitemex.meiyin.network.ResultCallback;

class AddressSubmitCallback implements ResultCallback {
    final HandleDesignPicActivity activity;

    AddressSubmitCallback(HandleDesignPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object errMessage) {
        onAddressFailed((String) errMessage);
    }

    public void onAddressFailed(String errMessage) {
        activity.setSubmitEnabled(true);
        Toast.makeText(activity.activity, "请设置收货地址", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object value) {
        onAddressChosen((AddressInfo) value);
    }

    public void onAddressChosen(AddressInfo value) {
        activity.address = value.getAddress();
        activity.mobile = value.getMobile();
        activity.receiverName = value.getReceiver();
        activity.postalCode = value.getPostcode();
        // The same four-field test as onClick, so a record missing any one field stops the submit
        // here instead of looping back to another fetch.
        if (TextUtils.isEmpty(activity.address) || TextUtils.isEmpty(activity.mobile) || TextUtils.isEmpty(activity.receiverName) || TextUtils.isEmpty(activity.postalCode)) {
            activity.setSubmitEnabled(true);
            Toast.makeText(activity.activity, "请设置收货地址", Toast.LENGTH_SHORT).show();
        } else {
            activity.designView.setShowLine(false);
            activity.handler.sendEmptyMessage(2);
        }
    }
}
