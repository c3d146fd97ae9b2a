/*
 * Feeds upload progress reports into a caller-built ProgressDialog at one unit per report,
 * whatever the key. A bar whose max is 100 therefore fills only after 100 reports.
 */
package com.mitemex.meiyin.designer;

import android.app.ProgressDialog;

import com.uploader.client.storage.UploadProgressHandler;

class DesignUploadProgressListener implements UploadProgressHandler {
	final UploadHandler parent;
	final ProgressDialog dialog;

	DesignUploadProgressListener(UploadHandler parent, ProgressDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	/**
	 * Progress moves one step per report; per is not used.
	 */
	@Override
	public void onProgress(String key, double per) {
		this.dialog.incrementProgressBy(1);
	}
}
