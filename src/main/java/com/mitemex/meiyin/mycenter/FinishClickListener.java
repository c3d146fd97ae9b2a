/*
 * Click handler that closes the given MyNewsMainActivity by calling finish on it, whatever view
 * was clicked.
 */
package com.mitemex.meiyin.mycenter;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MyNewsMainActivity activity;

	FinishClickListener(MyNewsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
