/*
 * After DesignUploadActivity's commit request succeeds, opens CommitSuccessActivity and finishes
 * the upload screen so it leaves the back stack. A failed request is ignored.
 */
package com.mitemex.meiyin.designer;

import android.content.Intent;

import com.mitemex.meiyin.network.ResultCallback;

class UploadCommitCallback implements ResultCallback {
	final DesignUploadActivity activity;

	UploadCommitCallback(DesignUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Object result) {
		onIgnoredResult((String) result);
	}

	public void onIgnoredResult(String data) {
	}

	@Override
	public void onSuccess(Object result) {
		openCommitSuccess((String) result);
	}

	public void openCommitSuccess(String data) {
		Intent intent = new Intent(this.activity.self, CommitSuccessActivity.class);
		this.activity.self.startActivity(intent);
		this.activity.self.finish();
	}	
}
