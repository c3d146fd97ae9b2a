/*
 * Parses Weibo's profile reply into a screen name and avatar URL, in that order, and starts the
 * server login with them.
 */
package com.mitemex.meiyin.thirdauth;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboUserInfoListener implements RequestListener {

    final WeiboAuth owner;

    WeiboUserInfoListener(WeiboAuth auth) {
        this.owner = auth;
    }

    @Override
    public void onWeiboException(WeiboException e) {

    }

    @Override
    public void onComplete(String str) {
        // An empty reply, or one missing either key, gives no login.
        if(!TextUtils.isEmpty(str)) {
            try {
                JSONObject object = new JSONObject(str);
                String[] userInfo = {object.getString("screen_name"), object.getString("profile_image_url")};
                owner.login(userInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
