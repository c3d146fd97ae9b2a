/*
 * Builds a GET for one user's profile and hands it to the SDK's asynchronous runner. Nothing is
 * returned; the result arrives only through the listener passed to requestUserInfo.
 */
package com.mitemex.meiyin.weibo;

import android.app.Activity;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Fetches a Weibo user's profile (users/show.json) with the signed-in access token. The listener
 * gets the profile JSON (screen_name, profile_image_url, ...) or onWeiboException, on the main
 * thread.
 */
public class WeiboUserInfoRequest {

    private static final String USERS_SHOW_URL = "https://api.weibo.com/2/users/show.json";

    private Activity activity;
    private String appKey;
    private Oauth2AccessToken accessToken;

    public WeiboUserInfoRequest(Activity activity, String appKey, Oauth2AccessToken accessToken) {
        this.activity = activity;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    public void requestUserInfo(long uid, RequestListener listener) {
        // The parameters start from the app key given at construction, and the token and uid are
        // added to them.
        WeiboParameters params = new WeiboParameters(appKey);
        // The token is read at call time, so accessToken must be non-null when a request is made.
        params.put("access_token", accessToken.getToken());
        params.put("uid", uid);
        // Each call makes a new runner bound to the activity given at construction.
        new AsyncWeiboRunner(activity).requestAsync(USERS_SHOW_URL, params, "GET", listener);
    }
}
