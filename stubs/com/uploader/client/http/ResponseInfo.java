// Stand-in for the upload SDK's ResponseInfo (com.uploader.client): the upload's HTTP status
// (-1 when nothing was sent).
package com.uploader.client.http;

public class ResponseInfo {

    public final int statusCode;

    public ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }
}
