/*
 * Turns the member reply into a UserInfo for the callback. A JSON object body goes through
 * UserInfo.fromJson, a missing object yields a fresh empty UserInfo, and a parse error is routed
 * through handleError with the parse-failure code. The activity for the progress superclass and
 * the parent activity used for error toasts are kept separately.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.loginregister.account.UserInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MemberHandler extends ProgressResponseHandler {
    final MeiYinApi api;
    final ResultCallback callback;
    final Activity activity;

    MemberHandler(MeiYinApi api, Activity activity, Activity parentAct, ResultCallback callback) {
        super(activity);
        this.api = api;
        this.activity = parentAct;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Header[] headers, ApiResponse response) {
        UserInfo userInfo = new UserInfo();

        JSONObject array = response.getObject();
        if (array != null) {
            try {
                userInfo = UserInfo.fromJson(array);
            } catch (JSONException e) {
                // With 100000, handleError toasts and returns true, so the failure is always
                // reported; the return below skips onSuccess and refresh.
                if (api.handleError(activity, 100000)) {
                callback.onFailure("获取失败");
            }
                return;
            }
        }
        callback.onSuccess(userInfo);
        api.refresh();
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }
}
