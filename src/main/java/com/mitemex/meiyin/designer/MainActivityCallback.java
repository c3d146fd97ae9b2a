/*
 * On success, starts MainActivity from the activity reached through ShowPicHandler and finishes
 * that activity. On failure it does nothing, so the user stays on the current screen.
 */
package com.mitemex.meiyin.designer;

import android.content.Intent;

import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.network.ResultCallback;

class MainActivityCallback implements ResultCallback {
	final ShowPicHandler parent;

	MainActivityCallback(ShowPicHandler parent) {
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
		openMainActivity((String) result);
	}

	public void openMainActivity(String data) {
		Intent intent = new Intent(this.parent.activity.activity, MainActivity.class);
		this.parent.activity.activity.startActivity(intent);
		this.parent.activity.activity.finish();	
	}
}
