/*
 * Callback for the username and password login: success calls navigateNext(true) and failure calls
 * navigateNext(false), casting the result to LoginInfo and the error to String.
 */
package com.mitemex.meiyin;

import com.mitemex.meiyin.loginregister.account.LoginInfo;
import com.mitemex.meiyin.network.ResultCallback;

class LoginCallbackImpl implements ResultCallback {

	final WelcomeActivity activity;

	LoginCallbackImpl(WelcomeActivity activity) {
		this.activity = activity;
	}

	public void onLoginSuccess(LoginInfo user) {
		activity.navigateNext(true);
	}

	@Override
	public void onFailure(Object error) {
		onLoginFailure((String) error);
	}

	public void onLoginFailure(String error) {
		activity.navigateNext(false);
	}

	@Override
	public void onSuccess(Object user) {
		onLoginSuccess((LoginInfo) user);
	}
}
