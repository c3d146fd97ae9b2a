/*
 * Positive button of the new-version dialog; it starts the APK download through AppUpdater from a
 * fixed address and then closes the welcome activity.
 */
package com.mitemex.meiyin;

import android.content.DialogInterface;

import com.mitemex.meiyin.helper.AppUpdater;

class UpdateOnClickListener implements android.content.DialogInterface.OnClickListener {

	final VersionCheckTask task;

	UpdateOnClickListener(VersionCheckTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUpdater.downloadApk("https://www.download.example/app.apk");
		task.activity.finish();
	}
}
