// Stand-in for the upload SDK's UploadOptions (com.uploader.client): of its arguments the upload
// stand-in uses only the progress handler.
package com.uploader.client.storage;

import java.util.Map;

public class UploadOptions {

    final UploadProgressHandler progressHandler;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UploadProgressHandler progressHandler, Object cancellationSignal) {
        this.progressHandler = progressHandler;
    }
}
