// Stand-in for the Sina Weibo SDK's AsyncWeiboRunner (com.sina.weibo.sdk.net): opens no connection;
// answers users/show.json for a uid on the main thread with a screen name and an avatar served by
// the shop server stand-in, and any other request with onWeiboException.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncWeiboRunner {

    private static final String AVATAR_URL = "http://www.teeprint.example/files/avatar.png";

    public AsyncWeiboRunner(Context context) {
    }

    /**
     * httpMethod is ignored; the real runner sends the request with it.
     */
    public void requestAsync(final String url, final WeiboParameters params, String httpMethod,
                             final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object uid = params.get("uid");
                if (!url.endsWith("users/show.json") || uid == null) {
                    listener.onWeiboException(new WeiboException("unsupported request: " + url));
                    return;
                }
                JSONObject user = new JSONObject();
                try {
                    user.put("screen_name", "微博用户" + uid);
                    user.put("profile_image_url", AVATAR_URL);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(user.toString());
            }
        });
    }
}
