package com.mitemex.meiyin.designer;

import android.content.DialogInterface;

/**
 * Second option in the dialog; hands off to pickPhoto.
 */
class DialogOptionTwoListener implements DialogInterface.OnClickListener {
	final DesignUploadActivity activity;

	DialogOptionTwoListener(DesignUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.pickPhoto();
	}
}
