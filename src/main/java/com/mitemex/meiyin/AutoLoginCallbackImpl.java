/*
 * Adapts the generic ResultCallback used by the third-party token login into
 * WelcomeActivity.navigateNext, passing true on success and false on failure; it casts the success
 * value to LoginInfo and the error to String.
 */
package com.mitemex.meiyin;

import com.mitemex.meiyin.loginregister.account.LoginInfo;
import com.mitemex.meiyin.network.ResultCallback;

class AutoLoginCallbackImpl implements ResultCallback {

	final WelcomeActivity activity;

	AutoLoginCallbackImpl(WelcomeActivity activity) {
		this.activity = activity;
	}

	public void onLoginSuccess(LoginInfo user) {// auto login success
		activity.navigateNext(true);
	}

	@Override
	public void onFailure(Object msg) {
		onLoginFailure((String) msg);
	}

	public void onLoginFailure(String error) {
		activity.navigateNext(false);
	}

	@Override
	public void onSuccess(Object user) {
		onLoginSuccess((LoginInfo) user);
	}
}
