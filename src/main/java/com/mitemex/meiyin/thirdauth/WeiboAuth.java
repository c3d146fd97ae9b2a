/*
 * Runs Weibo login through the Weibo SDK's single sign-on. login authorizes through the
 * SsoHandler. WeiboLoginCallback stores the returned token and calls fetchUserInfo.
 * WeiboUserInfoListener turns the profile into a nickname and avatar URL and calls
 * ThirdAuth.login.
 */
package com.mitemex.meiyin.thirdauth;

import android.app.Activity;

import com.mitemex.meiyin.weibo.WeiboUserInfoRequest;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboAuth extends ThirdAuth {

    private Activity activity;
    private SsoHandler ssoHandler;
    /**
     * Null until WeiboLoginCallback sets it; fetchUserInfo and getOpenId both need it set.
     */
    Oauth2AccessToken token;

    public WeiboAuth(Activity activity) {
        this.activity = activity;
        // App key, redirect URL and the comma-separated permission scopes asked for during
        // authorization.
        com.sina.weibo.sdk.auth.AuthInfo weiboAuth = new com.sina.weibo.sdk.auth.AuthInfo(activity,
                "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");
        ssoHandler = new SsoHandler(activity,
                weiboAuth);
    }

    final void fetchUserInfo() {
        WeiboUserInfoRequest request = new WeiboUserInfoRequest(activity, "YOUR_WEIBO_APP_KEY", token);
        // token.getUid() must parse as a long, or NumberFormatException is thrown here.
        request.requestUserInfo(Long.parseLong(token.getUid()), new WeiboUserInfoListener(this));
    }

    public void login() {
        ssoHandler.authorize(new WeiboLoginCallback(this, activity));
    }

    @Override
    public String getPlatform() {
        return "weibo";
    }

    @Override
    public String getOpenId() {
        // Returns the access token string as the open ID sent to the server.
        return this.token.getToken();
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }
}
