/*
 * Handles the result of the upload token fetch for SelectPicActivity. On success it stores the
 * token on the activity and posts message 1, so ShowDesignHandler opens the preview.
 */
package com.mitemex.meiyin;

import com.mitemex.meiyin.network.ResultCallback;

class UploadCallbackImpl implements ResultCallback {

	final SelectPicActivity activity;

	UploadCallbackImpl(SelectPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		onTokenReceived((String) result);
	}

	public void onTokenReceived(String token) {
		activity.token = token;
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure(Object msg) {
		onUploadError((String) msg);
	}

	public void onUploadError(String errorMsg) {
	}
}
