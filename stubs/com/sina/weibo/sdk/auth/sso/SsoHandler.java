// Stand-in for the Sina Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso): a local sign-in with
// no Weibo app and no Weibo server; authorize answers at once on the main thread with a generated
// numeric uid and access token, both kept for the install, so a second login reaches the same
// account (the app sends the access token as the account's open id).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.Random;
import java.util.UUID;

public class SsoHandler {

    private final Activity activity;

    /**
     * authInfo is ignored; the real handler signs in with its app key.
     */
    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
    }

    /**
     * Completes by itself; the real one waits for authorizeCallBack from onActivityResult.
     */
    public void authorize(final WeiboAuthListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("weibo_sign_in_stand_in", Context.MODE_PRIVATE);
        if (!prefs.contains("uid")) {
            prefs.edit().putString("uid", String.valueOf(1000000000L + new Random().nextInt(1000000000)))
                    .putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", "")).apply();
        }
        final Bundle values = new Bundle();
        values.putString("uid", prefs.getString("uid", null));
        values.putString("access_token", prefs.getString("access_token", null));
        values.putString("expires_in", "157679999");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }
}
