package com.mitemex.meiyin.designer;

import android.app.ProgressDialog;

import com.d.a.b.m;

class UploadProgressListener2 implements m {
	final UploadHandler parent;
	final ProgressDialog dialog;

	UploadProgressListener2(UploadHandler parent, ProgressDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	/**
	 * Progress moves one step per report; per is not used.
	 */
	@Override
	public void a(String key, double per) {
		this.dialog.incrementProgressBy(1);
	}
}
