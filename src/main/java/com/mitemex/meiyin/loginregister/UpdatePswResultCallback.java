/*
 * Toasts the String result against the reset screen and then finishes it. The toast is queued
 * before finish and stays visible after the screen closes. onFailure is empty.
 */
package com.mitemex.meiyin.loginregister;

import android.widget.Toast;

import com.mitemex.meiyin.network.ResultCallback;

/**
 * Network callback for the password reset. On success it shows the handler's text ("修改成功") and
 * closes the screen; a failure has already been shown by the handler.
 */
class UpdatePswResultCallback implements ResultCallback {

    final UpdatePswActivity activity;

    UpdatePswResultCallback(UpdatePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object data) {
    }

    public void showResetSuccess(String info) {
        Toast.makeText(this.activity, info, Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public void onSuccess(Object data) {
        this.showResetSuccess((String) data);
    }
}
