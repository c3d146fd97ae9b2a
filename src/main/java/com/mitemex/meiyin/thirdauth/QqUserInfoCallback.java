/*
 * Takes the nickname and avatar URL from QQ's profile reply and starts the server login with them
 * as a two-slot array.
 */
package com.mitemex.meiyin.thirdauth;

import android.content.Context;
import android.util.Log;

import com.mitemex.meiyin.auth.QqAuthListener;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoCallback extends QqAuthListener {

    final QqAuth owner;

    QqUserInfoCallback(QqAuth auth, Context context) {
        super(context);
        this.owner = auth;
    }

    @Override
    public void onJsonAuth(JSONObject jsonObject) {
        try {
            String[] userInfo = new String[2];
            // The avatar is read from "figureurl_qq_2" only when "figureurl" is present; otherwise
            // slot 1 stays null and no avatar is uploaded later.
            if(jsonObject.has("figureurl")) {
                userInfo[1] = jsonObject.getString("figureurl_qq_2");
            }

            // A missing nickname throws, which is only logged, so no server login happens.
            userInfo[0] = jsonObject.getString("nickname");

            Log.d("QQAuth",String.format("url: %s, nickname: %s", userInfo[1], userInfo[0]));
            owner.login(userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
