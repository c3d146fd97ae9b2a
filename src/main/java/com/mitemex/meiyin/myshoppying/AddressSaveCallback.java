/*
 * Closes PurchaseEditAddress once the server accepts a saved address and hands the saved values
 * back to the screen that opened it. A failure only shows a short toast and keeps the form open.
 * The values are captured when the save is sent, so later edits in the form do not change what is
 * returned.
 */
package com.mitemex.meiyin.myshoppying;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.mitemex.meiyin.network.ResultCallback;

final class AddressSaveCallback implements ResultCallback {

    final PurchaseEditAddress activity;

    final String address;

    final String zipCode;

    final String mobile;

    final String contactName;

    final Context context;

    AddressSaveCallback(PurchaseEditAddress activity, String address,
            String zipCode, String mobile, String contactName, Context context) {
        this.activity = activity;
        this.address = address;
        this.zipCode = zipCode;
        this.mobile = mobile;
        this.contactName = contactName;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        onSaveSuccess((String) result);
    }

    @Override
    public void onFailure(Object reason) {
        onSaveFailure((String) reason);
    }

    /**
     * Writes the four values as extras into the activity's resultIntent, which is the intent that
     * started it, and returns that intent with RESULT_OK before finishing.
     */
    public void onSaveSuccess(String result) {
        activity.resultIntent.putExtra("con_address_add", address);
        activity.resultIntent.putExtra("con_address_ptcd", zipCode);
        activity.resultIntent.putExtra("con_address_m", mobile);
        activity.resultIntent.putExtra("con_address_nm", contactName);
        activity.setResult(Activity.RESULT_OK, activity.resultIntent);
        activity.finish();
    }

    public void onSaveFailure(String reason) {
        Toast.makeText(context, "数据更新失败", Toast.LENGTH_SHORT).show();
    }

}
