/*
 * Receives the Weibo authorization result and continues the login with a profile request.
 */
package com.mitemex.meiyin.thirdauth;

import android.content.Context;

import com.mitemex.meiyin.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

class WeiboLoginCallback extends WeiboAuthListener {

    final WeiboAuth owner;

    WeiboLoginCallback(WeiboAuth auth, Context context) {
        super(context);
        this.owner = auth;
    }

    @Override
    public void onAuthInfo(Oauth2AccessToken authInfo) {
        // The token is stored first because fetchUserInfo reads it from the owner.
        owner.token = authInfo;
        owner.fetchUserInfo();
    }

}
