/*
 * Base for third-party logins. Each subclass supplies its platform name, open ID and activity.
 * login sends these with the nickname to the server and hands the reply to LoginResultCallback.
 */
package com.mitemex.meiyin.thirdauth;

import android.app.Activity;

import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.network.MeiYinApi;

public abstract class ThirdAuth {

    public abstract String getPlatform();

    public abstract String getOpenId();

    public abstract Activity getActivity();

    public void login(String[] userInfo) {
        // userInfo[0] must hold the nickname; the whole array is passed on for the later avatar
        // upload.
        MeiYinApi.getInstance(MeiYinApplication.getInstance()).loginWithToken(getPlatform(), userInfo[0], getOpenId(), getActivity(), new LoginResultCallback(this, userInfo));
    }

}
