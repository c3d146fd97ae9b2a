/*
 * Holds account identity fields parsed strictly from a JSON object by fromJson. Getters read back
 * id, version and login count, while username, real name and picture URL only have setters.
 */
package com.mitemex.meiyin.loginregister.account;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo {
    // 用户id
    private long id;
    // 用户名
    private String username;
    // 真实姓名
    private String realName;
    //头像uri
    private String headPicUrl;
    // 版本号
    private int version;
    // 登录次数
    private int loginCount;

    /**
     * Unlike the other account parsers, every key but loginCount is required here with a matching type, or
     * JSONException is thrown. A null object throws NullPointerException.
     */
    public static LoginInfo fromJson(JSONObject jsonObject) throws JSONException {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUsername(jsonObject.getString("username"));
        loginInfo.setRealName(jsonObject.getString("realName"));
        loginInfo.setHeadPicUrl(jsonObject.getString("headPicUrl"));
        // getInt accepts a numeric string such as "3" as well as a number, but throws
        // JSONException on text such as "abc".
        loginInfo.setVersion(jsonObject.getInt("version"));
        loginInfo.setId(jsonObject.getLong("id"));
        // loginCount is the only lenient field: a missing or non-numeric value gives 0 instead of
        // an exception.
        loginInfo.loginCount = jsonObject.optInt("loginCount");
        return loginInfo;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getId() {
        return id;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    /**
     * id, version and loginCount are left out of this text, and the prefix is the literal
     * LoginModel.
     */
    @Override
    public String toString() {
        return "LoginModel{" +
                "username='" + username + '\'' +
                ", realname='" + realName + '\'' +

                ", headPicUrl='" + headPicUrl + '\'' +
                '}';
    }
}
