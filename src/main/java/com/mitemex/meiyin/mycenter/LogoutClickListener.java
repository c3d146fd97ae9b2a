/*
 * Dialog button that asks MeiYinApi to log out. It passes itself to LogoutCallback so the reply
 * can reach the activity through its activity field.
 */
package com.mitemex.meiyin.mycenter;

import android.content.DialogInterface;

import com.mitemex.meiyin.network.MeiYinApi;

class LogoutClickListener implements DialogInterface.OnClickListener {

	final MyCenterMainActivity activity;
	
	LogoutClickListener(MyCenterMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MeiYinApi.getInstance(activity).logout(activity, new LogoutCallback(this));
	}
	
}
