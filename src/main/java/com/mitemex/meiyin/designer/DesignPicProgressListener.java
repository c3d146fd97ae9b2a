package com.mitemex.meiyin.designer;

import android.app.ProgressDialog;

import com.uploader.client.storage.UploadProgressHandler;

/**
 * Moves an upload's progress dialog forward by one step on each progress callback, whatever
 * fraction per reports. The bar therefore counts callbacks rather than showing a percentage.
 */
class DesignPicProgressListener implements UploadProgressHandler {
	final ShowDesignPicActivity activity;
	final ProgressDialog dialog;

	DesignPicProgressListener(ShowDesignPicActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onProgress(String key, double per) {
		this.dialog.incrementProgressBy(1);
	}
}
