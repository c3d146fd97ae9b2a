/*
 * When a commit succeeds, opens CommitSuccessActivity from the activity reached through
 * ShowPicHandler's activity field. It then finishes that activity so it leaves the back stack. A
 * failure does nothing.
 */
package com.mitemex.meiyin.designer;

import android.content.Intent;

import com.mitemex.meiyin.network.ResultCallback;

class CommitSuccessCallback implements ResultCallback {
	final ShowPicHandler parent;

	CommitSuccessCallback(ShowPicHandler parent) {
		this.parent = parent;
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
		Intent intent = new Intent(this.parent.activity.activity, CommitSuccessActivity.class);
		this.parent.activity.activity.startActivity(intent);
		this.parent.activity.activity.finish();		
	}	
}
