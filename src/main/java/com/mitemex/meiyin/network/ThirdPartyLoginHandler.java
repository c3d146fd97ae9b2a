/*
 * Completes a login made with a third-party token. The response object is parsed into LoginInfo
 * and made the application's current user. Then login type 2, the access token and its type are
 * stored in "con_data", and the callback receives the user. A parse error or a failure reported by
 * ProgressResponseHandler leaves the application marked as logged out. It follows the same steps
 * as PasswordLoginHandler and differs only in what it stores.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.loginregister.account.LoginInfo;

import org.apache.http.Header;
import org.json.JSONException;

class ThirdPartyLoginHandler extends ProgressResponseHandler {
  final MeiYinApi owner;
  final String accessToken; // 第三方的access_token值
  final String thirdLoginType; // 第三方登录类型
  final ResultCallback callback;
  final Activity errorActivity;
  
  ThirdPartyLoginHandler(MeiYinApi owner, Activity context, String access_token,
        String thirdlogintype, ResultCallback callback, Activity errorActivity) {
    super(context);
    this.owner = owner;
    this.accessToken = access_token;
    this.thirdLoginType = thirdlogintype;
    this.callback = callback;
    this.errorActivity = errorActivity;
  }

  @Override
  public void onSuccess(Header[] headers, ApiResponse object) {
    try {
      // A JSONException here skips every following step, so no token is stored and no success is
      // reported.
      LoginInfo user = LoginInfo.fromJson(object.getObject());
      MeiYinApplication.getInstance().setLoggedIn(true);
      MeiYinApplication.getInstance().setUser(user);
      SharedPreferences share = owner.context.getSharedPreferences(
          "con_data", Context.MODE_PRIVATE);
      Editor edit = share.edit();
      // Type 2 separates this login from the value 1 that PasswordLoginHandler writes.
      // LogoutHandler removes this key along with the token and its type.
      edit.putInt("loginType", 2);
      edit.putString("access_token", accessToken);
      edit.putString("thirdlogintype", thirdLoginType);
      edit.commit();
      callback.onSuccess(user);
    } catch (JSONException e) {
      // handleError, called with code 100000, decides whether the callback hears of the parse
      // failure. The logged-in flag is cleared either way.
      if (owner.handleError(errorActivity, 100000)) {
        // 系统异常
        callback.onFailure("\u767b\u5f55\u5931\u8d25");
      }
      MeiYinApplication.getInstance().setLoggedIn(false);
    }
  }
  
  @Override
  public void onFailure(String errorMessage) {
    MeiYinApplication.getInstance().setLoggedIn(false);
    callback.onFailure(errorMessage);
  }
}
