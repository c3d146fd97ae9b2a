/*
 * On success the LoginInfo result is cast, MainActivity is opened and the login screen is
 * finished, so back does not return to it. onFailure adds nothing.
 */
package com.mitemex.meiyin.loginregister;

import android.content.Intent;

import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.loginregister.account.LoginInfo;
import com.mitemex.meiyin.network.ResultCallback;

/**
 * Network callback for the password login. PasswordLoginHandler has already stored the session and
 * the credentials; on failure the handler has already shown the message, so nothing more is done.
 */
class PasswordLoginCallback implements ResultCallback {

    final LoginActivity activity;

    PasswordLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void onLoginSuccess(LoginInfo user) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(Object error) {
    }

    @Override
    public void onSuccess(Object user) {
        // A result that is not a LoginInfo throws ClassCastException here.
        onLoginSuccess((LoginInfo) user);
    }
}
