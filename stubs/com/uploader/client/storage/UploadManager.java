// Stand-in for the upload SDK's UploadManager (Qiniu-style form upload, com.uploader.client): posts
// token, key and file as multipart to the upload host through android-async-http and hands the
// JSON reply (the error body, or an empty object, on failure) to the handler on the main thread.
package com.uploader.client.storage;

import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.uploader.client.http.ResponseInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;

public class UploadManager {

    /** Mapped to 127.0.0.1 by stubs/hosts; a reserved .example name never reaches a public machine. */
    static final String UPLOAD_HOST = "http://upload.teeprint.example/";

    /** One client for every upload, without cookies. */
    private static final SyncHttpClient client = new SyncHttpClient();

    public UploadManager() {
    }

    public void upload(byte[] data, String key, String token, UploadCompletionHandler completionHandler,
                       UploadOptions options) {
        RequestParams params = newParams(key, token);
        params.put("file", new ByteArrayInputStream(data), "file");
        post(key, params, completionHandler, options);
    }

    public void upload(File file, String key, String token, UploadCompletionHandler completionHandler,
                       UploadOptions options) {
        RequestParams params = newParams(key, token);
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            finish(key, -1, null, completionHandler);
            return;
        }
        post(key, params, completionHandler, options);
    }

    private static RequestParams newParams(String key, String token) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        if (key != null) {
            params.put("key", key);
        }
        return params;
    }

    private static void post(final String key, final RequestParams params,
                             final UploadCompletionHandler completionHandler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                client.post(UPLOAD_HOST, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onProgress(final long bytesWritten, final long totalSize) {
                        if (options != null && options.progressHandler != null && totalSize > 0) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    options.progressHandler.onProgress(key, (double) bytesWritten / totalSize);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                        finish(key, statusCode, body, completionHandler);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                        finish(key, statusCode, body, completionHandler);
                    }
                });
            }
        }).start();
    }

    private static void finish(final String key, int statusCode, byte[] body,
                               final UploadCompletionHandler completionHandler) {
        JSONObject reply;
        try {
            reply = new JSONObject(body == null ? "" : new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            reply = new JSONObject();
        }
        final JSONObject response = reply;
        final ResponseInfo info = new ResponseInfo(statusCode);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completionHandler.onUploadFinished(key, info, response);
            }
        });
    }
}
