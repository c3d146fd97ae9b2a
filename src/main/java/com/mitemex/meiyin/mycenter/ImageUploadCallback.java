package com.mitemex.meiyin.mycenter;

import com.mitemex.meiyin.network.ResultCallback;

class ImageUploadCallback implements ResultCallback {

	final MyCenterMainActivity activity;
	
	ImageUploadCallback(MyCenterMainActivity activity) {
		this.activity = activity;
	}
	
	public void onError(String error) {
	}
	
	@Override
	public void onFailure(Object arg0) {
		onError((String)arg0);
	}

	/**
	 * Stores the returned upload token in uploadToken, which message 1 passes to the uploader, then
	 * sends message 1.
	 */
	public void onUploadToken(String token) {
		activity.uploadToken = token;
		activity.handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onSuccess(Object arg0) {
		onUploadToken((String)arg0);
	}
	
}
