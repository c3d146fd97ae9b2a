/*
 * Handles the reply to saving the avatar address. On success, the image named by the activity's
 * imageName is loaded into headImage with headOptions, and HeadPicLoadListener then caches it.
 * Failures go to onError, which does nothing.
 */
package com.mitemex.meiyin.mycenter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.network.ResultCallback;

class AvatarSaveCallback implements ResultCallback {

	final UploadHandler handler;
	
	AvatarSaveCallback(UploadHandler handler) {
		this.handler = handler;
	}
	
	public void onSaved(String result) {
		ImageLoader.getInstance().displayImage(
				handler.activity.imageName, 
				handler.activity.headImage, 
				handler.activity.headOptions, 
				new HeadPicLoadListener(this)
		);
	}
	
	public void onError(String error) {
	}
	
	@Override
	public void onFailure(Object arg0) {
		onError((String)arg0);
	}

	@Override
	public void onSuccess(Object arg0) {
		onSaved((String)arg0);
	}
	
}
