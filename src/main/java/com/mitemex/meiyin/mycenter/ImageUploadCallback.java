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
	 * Stores the returned string in imagePath, which step 1 passes to the uploader, then sends
	 * message 1.
	 */
	public void onImageUrl(String result) {
		activity.imagePath = result;
		activity.handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onSuccess(Object arg0) {
		onImageUrl((String)arg0);
	}
	
}
