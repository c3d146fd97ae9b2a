/*
 * Parses the notices reply into a list of Notice models through Notice.parse and passes that list
 * to the callback. A missing array yields an empty list, while a JSON error shows the data-error
 * toast through handleError and reports a failure instead of any list.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.mycenter.model.Notice;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

class NoticesHandler extends ProgressResponseHandler {
    final MeiYinApi api;
    final ResultCallback callback;
    final Activity activity;

    NoticesHandler(MeiYinApi api, Activity activity, Activity parentAct, ResultCallback callback) {
        super(activity);
        this.api = api;
        this.activity = parentAct;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Header[] headers, ApiResponse response) {
        // Starts empty, so a reply with no array still gives onSuccess an empty list rather than
        // null.
        List moduleModels = new ArrayList();

        JSONArray array = response.getArray();
        if (array != null) {
            try {
                moduleModels = Notice.parse(array);
            } catch (JSONException e) {
                if (api.handleError(activity, 100000)) {
                    callback.onFailure("获取失败");
                }
                // Returning here keeps onSuccess and refresh from running after a failure has been
                // reported.
                return;
            }
        }
        callback.onSuccess(moduleModels);
        api.refresh();

    }

    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }
}
