/*
 * Dialog click listener that ignores which button was pressed and always calls the activity's
 * pickPhoto.
 */
package com.mitemex.meiyin.designer;

import android.content.DialogInterface;

/**
 * Second option in the dialog; hands off to pickPhoto.
 */
class PickPhotoListener implements DialogInterface.OnClickListener {
	final DesignUploadActivity activity;

	PickPhotoListener(DesignUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.pickPhoto();
	}
}
