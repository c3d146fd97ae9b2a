/*
 * Upload progress hook that advances the dialog by one unit on every progress callback, ignoring
 * the reported fraction p, so the bar counts callbacks rather than showing the actual percentage.
 */
package com.mitemex.meiyin.designer;

import android.app.ProgressDialog;

import com.uploader.client.storage.UploadProgressHandler;

class UploadProgressListener implements UploadProgressHandler {
    final DesignPicHandler outer;
    final ProgressDialog progressDialog;

    UploadProgressListener(DesignPicHandler handler, ProgressDialog progressDialog) {
        this.outer = handler;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onProgress(String value, double p) {
        progressDialog.incrementProgressBy(1);
    }
}
