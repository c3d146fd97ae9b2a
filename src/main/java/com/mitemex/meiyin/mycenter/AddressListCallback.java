/*
 * Receives the result of an address request for MyAddressMainActivity. On success, the single
 * AddressInfo is wrapped in a one-element list and put in a new AddressAdapter, which replaces the
 * activity's adapter field and is set on its listView. Failure messages go to onMessage, which
 * does nothing.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Context;

import com.mitemex.meiyin.loginregister.account.AddressInfo;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class AddressListCallback implements ResultCallback {

	final MyAddressMainActivity activity;
	final Context context;
	
	AddressListCallback(MyAddressMainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	public void showAddressList(AddressInfo info) {
		List infoList = new ArrayList();
		infoList.add(info);
		// Each success builds a new adapter instead of updating the old one, so only the latest
		// address is shown.
		activity.adapter = new AddressAdapter(context, infoList);
		activity.listView.setAdapter(activity.adapter);
	}
	
	public void onMessage(String message) {
	}

	@Override
	public void onFailure(Object arg0) {
		onMessage((String)arg0);
	}

	@Override
	public void onSuccess(Object arg0) {
		showAddressList((AddressInfo)arg0);
	}
	
}
