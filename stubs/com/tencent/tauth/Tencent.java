// Stand-in for the Tencent QQ SDK's Tencent (com.tencent.tauth): a local sign-in with no QQ app and
// no Tencent server. login answers at once on the main thread with a generated token and an open id
// kept for the install, so a second login reaches the same account.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    /**
     * A new instance is made per call, where the real createInstance reuses one per app id, so
     * tokens set on one are not seen by another.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    /**
     * Returns nothing, where the real login returns an int.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("qq_sign_in_stand_in", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", openId).apply();
        }
        final JSONObject reply = new JSONObject();
        try {
            reply.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            reply.put("expires_in", 7776000);
            reply.put("openid", openId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(reply);
            }
        });
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getOpenId() {
        return token.getOpenId();
    }
}
