/*
 * Completes a username and password login. The response object is parsed into LoginInfo, which
 * becomes the application's current user. Login type 1 and the credentials are saved in
 * "con_data", and the callback receives the user. Any failure, whether a parse error here or a
 * failure reported by ProgressResponseHandler, leaves the application marked as logged out.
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

class PasswordLoginHandler extends ProgressResponseHandler {
  final MeiYinApi owner;
  final String username; // 用户名
  final String password; // 密码
  final ResultCallback callback;
  final Activity errorActivity;
  
  PasswordLoginHandler(MeiYinApi owner, Activity context, String username, String password,
        ResultCallback callback, Activity errorActivity) {
    super(context);
    this.owner = owner;
    this.username = username;
    this.password = password;
    this.callback = callback;
    this.errorActivity = errorActivity;
  }
  
  @Override
  public void onSuccess(Header[] headers, ApiResponse object) {
    try {
      // Parsing comes first, so a JSONException leaves the current user, the logged-in flag and
      // the stored credentials untouched.
      LoginInfo user = LoginInfo.fromJson(object.getObject());
      MeiYinApplication.getInstance().setLoggedIn(true);
      MeiYinApplication.getInstance().setUser(user);
      SharedPreferences share = owner.context.getSharedPreferences(
          "con_data", Context.MODE_PRIVATE);
      Editor edit = share.edit();
      edit.putInt("loginType", 1);
      edit.putString("username", username);
      edit.putString("password", password);
      edit.commit();
      callback.onSuccess(user);
    } catch (JSONException e) {
      // The callback is told of the parse failure only when handleError returns true for code
      // 100000. The logged-out flag is set regardless.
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
