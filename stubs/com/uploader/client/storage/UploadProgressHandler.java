// Stand-in for the upload SDK's UploadProgressHandler (com.uploader.client): told the share sent,
// on the main thread.
package com.uploader.client.storage;

public interface UploadProgressHandler {
    void onProgress(String key, double percent);
}
