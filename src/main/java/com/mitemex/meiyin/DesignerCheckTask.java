/*
 * Runs UserInfoManager.isDesigner off the main thread with a loading dialog shown meanwhile. A
 * designer is sent to DesignUploadActivity and the picker closes; anyone else gets a permission
 * toast and stays on the picker.
 */
package com.mitemex.meiyin;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.designer.DesignUploadActivity;
import com.mitemex.meiyin.helper.LoadingDialogFactory;
import com.mitemex.meiyin.helper.UserInfoManager;

class DesignerCheckTask extends AsyncTask<Void, Integer, Boolean> {

	final SelectPicActivity activity;
	private Dialog progressDialog = null;

	DesignerCheckTask(SelectPicActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return UserInfoManager.isDesigner();
	}

	@Override
	protected void onPostExecute(Boolean isDesigner) {
		// progressDialog is assigned in onPreExecute, which AsyncTask runs before the background
		// work, so it is set by the time this runs.
		progressDialog.dismiss();
		if (isDesigner) {
			Intent intent = new Intent(activity, DesignUploadActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.designer_permission_msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog = LoadingDialogFactory.createLoadingDialog(activity);
		progressDialog.show();
	}
}
