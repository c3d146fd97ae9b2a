/*
 * Reads the upload token from the entity field of the raw JSON reply and hands that string to the
 * callback. Unlike the other handlers it extends the library's JsonHttpResponseHandler directly,
 * so no progress activity or ApiResponse is involved.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import org.apache.http.Header;
import org.json.JSONObject;

import com.loopj.android.http.JsonHttpResponseHandler;

class UploadTokenHandler extends JsonHttpResponseHandler {
    final MeiYinApi api;
    final ResultCallback callback;
    final Activity activity;

    UploadTokenHandler(MeiYinApi api, Activity activity, ResultCallback callback) {
        this.api = api;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        String entity;
        try {
            // optString does not throw for a missing key but returns a default string, which is
            // then passed on to onSuccess.
            entity = response.optString("entity");
        } catch (Exception e) {
            api.handleError(activity, 100000);
            return;
        }
        callback.onSuccess(entity);
        api.refresh();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        callback.onFailure("上传失败");
    }
}
