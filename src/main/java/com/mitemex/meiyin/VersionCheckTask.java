/*
 * Runs after the welcome animation and asks AppUpdater off the main thread whether a newer version
 * exists. If one does, a dialog offers update or exit; both listeners reach the activity through
 * this task's field. Otherwise autoLogin continues startup.
 */
package com.mitemex.meiyin;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.helper.AppUpdater;

class VersionCheckTask extends AsyncTask<Void, Integer, Boolean> {

	final WelcomeActivity activity;

	VersionCheckTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return AppUpdater.hasNewVersion();
	}

	@Override
	protected void onPostExecute(Boolean newVersion) {
		super.onPostExecute(newVersion);

		if (newVersion) {// 有新版本可以更新，提示用户
			new AlertDialog.Builder(activity).
					setTitle(R.string.new_version)
					.setMessage(R.string.new_version_msg)
					.setPositiveButton(R.string.update, new UpdateOnClickListener(this))
					.setNegativeButton(R.string.exit, new ExitOnClickListener(this))
					.show();
		} else {
			activity.autoLogin();
		}
	}

}
