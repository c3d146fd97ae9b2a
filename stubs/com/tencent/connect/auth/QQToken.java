// Stand-in for the Tencent QQ SDK's QQToken (com.tencent.connect.auth): the app id, access token
// and open id that the Tencent stand-in keeps and UserInfo reads.
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * The real QQToken also returns the access token and app id.
     */
    public String getOpenId() {
        return openId;
    }
}
