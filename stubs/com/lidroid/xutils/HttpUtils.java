// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils): real HTTP through Apache httpclient 4.5,
// synchronous (sendSync) or on a worker thread (send), with the cookie store it is given.
package com.lidroid.xutils;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

    private int timeout = 15000;
    private CookieStore cookieStore;

    public HttpUtils() {
    }

    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    public ResponseStream sendSync(HttpMethod method, String url) throws IOException {
        return sendSync(method, url, null);
    }

    /**
     * This throws IOException, where xUtils 2's sendSync throws its HttpException instead.
     */
    public ResponseStream sendSync(HttpMethod method, String url, RequestParams params) throws IOException {
        if (params != null && !params.getQueryStringParams().isEmpty()) {
            url += (url.contains("?") ? "&" : "?")
                    + URLEncodedUtils.format(params.getQueryStringParams(), StandardCharsets.UTF_8);
        }
        HttpRequestBase request;
        switch (method) {
            case POST:
                request = new HttpPost(url);
                break;
            case PUT:
                request = new HttpPut(url);
                break;
            default:
                request = new HttpGet(url);
                break;
        }
        if (params != null && request instanceof HttpEntityEnclosingRequestBase) {
            ((HttpEntityEnclosingRequestBase) request).setEntity(
                    new UrlEncodedFormEntity(params.getBodyParams(), StandardCharsets.UTF_8));
        }
        // Plain http only: under Robolectric android-all's own org.apache.http.conn.ssl classes win,
        // which httpclient's default TLS set-up cannot use
        HttpClientBuilder builder = HttpClientBuilder.create().setConnectionManager(new BasicHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
                .setDefaultRequestConfig(RequestConfig.custom()
                .setConnectTimeout(timeout).setSocketTimeout(timeout).build());
        if (cookieStore != null) {
            builder.setDefaultCookieStore(cookieStore);
        }
        // A new client is built per request, unlike the single long-lived client of the real
        // HttpUtils, so without a configured cookie store no cookie carries over to the next
        // request.
        try (CloseableHttpClient client = builder.build();
             CloseableHttpResponse response = client.execute(request)) {
            HttpEntity entity = response.getEntity();
            String body = entity == null ? "" : EntityUtils.toString(entity, StandardCharsets.UTF_8);
            return new ResponseStream(response.getStatusLine().getStatusCode(), body);
        }
    }

    /** Runs the request on a worker thread; the callback is not called, so the reply is dropped. */
    public <T> void send(final HttpMethod method, final String url, final RequestParams params,
                         RequestCallBack<T> callBack) {
        // No handle comes back, where xUtils 2's send returns an HttpHandler that can cancel the
        // request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendSync(method, url, params);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
