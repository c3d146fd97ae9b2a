/*
 * Upload progress callback that advances the shared dialog's bar by one step each time progress is
 * reported, whatever the percent.
 */
package com.mitemex.meiyin.mycenter;

import android.app.ProgressDialog;

class UploadProgressListener implements com.uploader.client.storage.UploadProgressHandler {

	final UploadHandler handler;
	final ProgressDialog progressDialog;
	
	UploadProgressListener(UploadHandler handler, ProgressDialog dialog) {
		this.handler = handler;
		this.progressDialog = dialog;
	}
	
	@Override
	public void onProgress(String key, double percent) {
		progressDialog.incrementProgressBy(1);
	}

}
