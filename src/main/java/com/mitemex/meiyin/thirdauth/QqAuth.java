/*
 * Runs QQ login through the Tencent SDK. login opens the SDK login. QqLoginCallback stores the
 * returned token with saveToken, then calls fetchUserInfo. QqUserInfoCallback passes the nickname
 * and avatar URL to ThirdAuth.login, which reads the open ID saved here. The constructor logs out
 * any earlier session, so each login starts afresh.
 */
package com.mitemex.meiyin.thirdauth;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class QqAuth extends ThirdAuth {

    private Activity activity;
    private Tencent tencent;

    public QqAuth(Activity activity) {
        this.activity = activity;
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        tencent.logout(activity);
    }

    /**
     * The token and open ID are set only when all three values are non-empty. A missing key throws
     * JSONException, which is swallowed and leaves the SDK's token as it was.
     */
    void saveToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses whatever token the SDK holds at this point, so saveToken must run first.
     */
    final void fetchUserInfo() {
        com.tencent.connect.UserInfo userInfo = new com.tencent.connect.UserInfo(activity,
                tencent.getQQToken());
        userInfo.getUserInfo(new QqUserInfoCallback(this, activity));
    }

    public void login(){
        this.tencent.login(activity, "all", new QqLoginCallback(this, activity));
    }

    @Override
    public String getPlatform() {
        return "qq";
    }

    @Override
    public String getOpenId() {
        // Holds the open ID only after saveToken has set it.
        return this.tencent.getOpenId();
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }
}
