/*
 * Dialog click listener that ignores which button was pressed and always calls the activity's
 * takePhoto.
 */
package com.mitemex.meiyin.designer;

import android.content.DialogInterface;

/**
 * First option in the dialog; hands off to takePhoto.
 */
class TakePhotoListener implements DialogInterface.OnClickListener {
	final DesignUploadActivity activity;

	TakePhotoListener(DesignUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.takePhoto();
	}
}
