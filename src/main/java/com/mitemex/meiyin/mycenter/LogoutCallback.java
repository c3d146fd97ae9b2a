/*
 * Handles the logout reply for the dialog listener that started it. On success, the activity opens
 * LoginActivity and finishes itself. On failure, a short toast says logging out failed, and the
 * user stays on the page.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Intent;
import android.widget.Toast;

import com.mitemex.meiyin.loginregister.LoginActivity;
import com.mitemex.meiyin.network.ResultCallback;

class LogoutCallback implements ResultCallback {

	final LogoutClickListener owner;
	
	LogoutCallback(LogoutClickListener owner) {
		this.owner = owner;
	}
	
	public void onLogoutSuccess(String s) {
		//页面跳转
		Intent intent = new Intent(owner.activity,LoginActivity.class);
		owner.activity.startActivity(intent);
		// Finishing removes this page from the back stack, so Back from the login screen does not
		// return to it.
		owner.activity.finish();
	}
	
	public void showLogoutError(String error) {
		Toast.makeText(owner.activity, "退出失败", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onFailure(Object arg0) {
		showLogoutError((String)arg0);
	}

	@Override
	public void onSuccess(Object arg0) {
		onLogoutSuccess((String)arg0);
	}
	
}
