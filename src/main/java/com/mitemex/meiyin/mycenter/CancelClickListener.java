/*
 * Dialog click listener for MyCenterMainActivity whose onClick takes no action of its own.
 */
package com.mitemex.meiyin.mycenter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final MyCenterMainActivity activity;
	
	CancelClickListener(MyCenterMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
