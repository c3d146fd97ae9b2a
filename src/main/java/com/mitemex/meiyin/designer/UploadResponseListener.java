/*
 * Handles the end of an image upload started by DesignPicHandler. A reply with an entity object
 * holding a url stores that url on the activity and sends message 1 to continue. Otherwise the
 * submit button is re-enabled and a failure toast is shown. The progress dialog is dismissed in
 * both cases.
 */
package com.mitemex.meiyin.designer;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.uploader.client.http.ResponseInfo;
import com.uploader.client.storage.UploadCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseListener implements UploadCompletionHandler {
    final DesignPicHandler outer;
    final ProgressDialog progressDialog;

    UploadResponseListener(DesignPicHandler outer, ProgressDialog progressDialog) {
        this.outer = outer;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onUploadFinished(String value, ResponseInfo info, JSONObject jobj) {
        try {
            JSONObject json = null;
            boolean isSucceed = false;
            if (jobj != null) {
                json = jobj.optJSONObject("entity");
                if (json != null) {
                    outer.activity.uploadedUrl = json.getString("url");
                    outer.activity.handler.sendEmptyMessage(1);
                    isSucceed = true;
                }
            }
            progressDialog.dismiss();
            // On success the button stays disabled because the flow continues through message 1;
            // on failure it is enabled so the user can retry.
            outer.activity.setSubmitEnabled(!isSucceed);
            if (!isSucceed) {
                Toast.makeText(outer.activity.activity, "上传失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
