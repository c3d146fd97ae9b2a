/*
 * Negative button of the new-version dialog; it closes the welcome activity through the task's
 * activity field.
 */
package com.mitemex.meiyin;

import android.content.DialogInterface;

class ExitOnClickListener implements android.content.DialogInterface.OnClickListener {

	final VersionCheckTask task;

	ExitOnClickListener(VersionCheckTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.activity.finish();
	}
}
