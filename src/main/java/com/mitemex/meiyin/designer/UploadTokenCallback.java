/*
 * Receives the upload token reply. A String result is stored on the activity and its uiHandler is
 * woken with message 1. A failure result goes to an empty hook.
 */
package com.mitemex.meiyin.designer;

import com.mitemex.meiyin.network.ResultCallback;

class UploadTokenCallback implements ResultCallback {
	final DesignUploadActivity activity;

	UploadTokenCallback(DesignUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Object result) {
		onNoop((String) result);
	}

	public void onNoop(String data) {
	}

	@Override
	public void onSuccess(Object result) {
		applyUploadToken((String) result);
	}

	/**
	 * uploadToken is set before message 1 so that the handler reads the new value. A failure sends
	 * nothing.
	 */
	public void applyUploadToken(String data) {
		this.activity.uploadToken = data;
		this.activity.uiHandler.sendEmptyMessage(1);
	}	
}
