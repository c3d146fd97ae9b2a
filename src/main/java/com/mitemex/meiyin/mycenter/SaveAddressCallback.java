/*
 * Handles the reply to saving an address from EditMyAddressMainActivity. It keeps the address,
 * receiver and mobile that were sent so they can be returned once the save succeeds. On success,
 * it either reopens the address list or fills the activity's intent with the saved values and
 * finishes with RESULT_OK. On failure, it shows a toast saying the data update failed.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.mitemex.meiyin.network.ResultCallback;

class SaveAddressCallback implements ResultCallback {

	final EditMyAddressMainActivity activity;
	final Context context;
	/**
	 * Captured when the save starts, so the values returned are the ones that were submitted, even
	 * if the inputs change afterward.
	 */
	final String address;
	final String receiver;
	final String mobile;
	
	SaveAddressCallback(EditMyAddressMainActivity activity, Context context, String address, String receiver, String mobile) {
		this.activity = activity;
		this.context = context;
		this.address = address;
		this.receiver = receiver;
		this.mobile = mobile;
	}
	
	public void returnAddressResult(String result) {
		// requestType 0 goes back to the address list; any other value hands the saved address
		// back to the caller.
		if(activity.requestType == 0) {
			Intent intent = new Intent(context, MyAddressMainActivity.class);
			// Finishing after starting the list keeps the edit page off the back stack.
			activity.startActivity(intent);
			activity.finish();
		} else {
			// Both the "con_address_add" and "con_address_ptcd" extras carry the address.
			activity.intent.putExtra("con_address_add", address);
			activity.intent.putExtra("con_address_ptcd", address);
			activity.intent.putExtra("con_address_m", receiver);
			activity.intent.putExtra("con_address_nm", mobile);
			// The caller receives these extras only if it started this activity with
			// startActivityForResult.
			activity.setResult(Activity.RESULT_OK, activity.intent);
			activity.finish();
		}
	}
	
	public void showSaveError(String error) {
		Toast.makeText(context, "数据更新失败", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onFailure(Object arg0) {
		showSaveError((String)arg0);
	}

	@Override
	public void onSuccess(Object arg0) {
		returnAddressResult((String)arg0);
	}
	
}
