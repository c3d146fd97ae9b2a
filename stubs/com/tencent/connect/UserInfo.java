// Stand-in for the Tencent QQ SDK's UserInfo (com.tencent.connect): answers the signed-in user's
// profile at once on the main thread, with a nickname made from the open id and an avatar served by
// the shop server stand-in; without a signed-in open id it answers onError.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private static final String AVATAR_URL = "http://www.teeprint.example/files/avatar.png";

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final String openId = token.getOpenId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openId == null || openId.isEmpty()) {
                    listener.onError(new UiError(100030, "not signed in", null));
                    return;
                }
                // No ret field, which the real reply carries as 0 on success.
                JSONObject reply = new JSONObject();
                try {
                    reply.put("nickname", "QQ用户" + openId.substring(0, Math.min(6, openId.length())));
                    reply.put("figureurl", AVATAR_URL);
                    reply.put("figureurl_qq_2", AVATAR_URL);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(reply);
            }
        });
    }
}
