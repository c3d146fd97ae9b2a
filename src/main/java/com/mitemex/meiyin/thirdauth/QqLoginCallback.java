/*
 * Receives the QQ login result; it stores the token, then asks for the user profile.
 */
package com.mitemex.meiyin.thirdauth;

import android.content.Context;

import com.mitemex.meiyin.auth.QqAuthListener;

import org.json.JSONObject;

class QqLoginCallback extends QqAuthListener {

    final QqAuth owner;

    QqLoginCallback(QqAuth auth, Context context) {
        super(context);
        this.owner = auth;
    }

    @Override
    public void onJsonAuth(JSONObject jsonObject) {
        // Saving comes first because fetchUserInfo reads the token from the SDK.
        owner.saveToken(jsonObject);
        owner.fetchUserInfo();
    }

}
