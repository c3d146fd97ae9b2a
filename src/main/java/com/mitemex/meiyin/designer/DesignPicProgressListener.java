package com.mitemex.meiyin.designer;

import android.app.ProgressDialog;

import com.d.a.b.m;

class DesignPicProgressListener implements m {
	final ShowDesignPicActivity activity;
	final ProgressDialog dialog;

	DesignPicProgressListener(ShowDesignPicActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Each report advances the dialog by one step, whatever the value of per.
	 */
	@Override
	public void a(String key, double per) {
		this.dialog.incrementProgressBy(1);
	}
}
