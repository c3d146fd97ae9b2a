// Stand-in for xUtils 2's ResponseStream (com.lidroid.xutils.http): the status and the body,
// read once by the HttpUtils stand-in, so readString() answers the same body on every call.
package com.lidroid.xutils.http;

public class ResponseStream {

    private final int statusCode;
    private final String body;

    public ResponseStream(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String readString() {
        return body;
    }
}
