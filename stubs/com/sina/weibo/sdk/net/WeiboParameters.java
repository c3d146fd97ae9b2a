// Stand-in for the Sina Weibo SDK's WeiboParameters (com.sina.weibo.sdk.net): the parameters of a
// Weibo API request.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {

    private final String appKey;
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public WeiboParameters(String appKey) {
        this.appKey = appKey;
    }

    /**
     * The real class also takes int and Bitmap values.
     */
    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public Object get(String key) {
        return params.get(key);
    }
}
