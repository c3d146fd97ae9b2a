// Stand-in for xUtils 2's HttpRequest (com.lidroid.xutils.http.client): only its HttpMethod enum,
// which picks the request the HttpUtils stand-in sends.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        /**
         * xUtils also lists DELETE, HEAD and more.
         */
        GET, POST, PUT
    }
}
