// Stand-in for the upload SDK's UploadCompletionHandler (com.uploader.client): told the upload
// host's JSON reply, on the main thread.
package com.uploader.client.storage;

import com.uploader.client.http.ResponseInfo;

import org.json.JSONObject;

public interface UploadCompletionHandler {
    void onUploadFinished(String key, ResponseInfo info, JSONObject response);
}
