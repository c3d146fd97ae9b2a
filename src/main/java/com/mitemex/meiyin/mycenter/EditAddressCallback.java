/*
 * Fills the receiver, mobile, postcode and address inputs of EditMyAddressMainActivity from the
 * AddressInfo returned on success, so the stored address appears ready to edit. Failure messages
 * go to onMessage, which does nothing.
 */
package com.mitemex.meiyin.mycenter;

import com.mitemex.meiyin.loginregister.account.AddressInfo;
import com.mitemex.meiyin.network.ResultCallback;

class EditAddressCallback implements ResultCallback {

	final EditMyAddressMainActivity activity;
	
	EditAddressCallback(EditMyAddressMainActivity activity) {
		this.activity = activity;
	}
	
	public void fillAddressFields(AddressInfo address) {
		activity.receiverInput.setText(address.getReceiver());
		activity.mobileInput.setText(address.getMobile());
		activity.postcodeInput.setText(address.getPostcode());
		activity.addressInput.setText(address.getAddress());
	}
	
	public void onMessage(String message) {
	}
	
	@Override
	public void onFailure(Object arg0) {
		onMessage((String)arg0);
	}

	@Override
	public void onSuccess(Object arg0) {
		fillAddressFields((AddressInfo)arg0);
	}
	
}
