/*
 * Handles the reply to MeiYinApi.register: any successful response, whatever its body, gives the
 * callback a fixed success text, and a failure passes its error string through; refresh is not
 * called.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import com.mitemex.meiyin.common.model.ApiResponse;

import org.apache.http.Header;

class RegisterHandler extends ProgressResponseHandler {
    final MeiYinApi api;
    final ResultCallback callback;

    RegisterHandler(MeiYinApi api, Activity activity, ResultCallback callback) {
        super(activity);
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Header[] headers, ApiResponse response) {
        callback.onSuccess("注册成功");
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }
}
