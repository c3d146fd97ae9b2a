/*
 * On a successful logout, notifies the callback and then clears "con_data". It removes the login
 * credentials, third-party token and type, cached address, account and head-picture keys, and
 * marks the application as logged out. A failed logout only notifies the callback and leaves every
 * stored key and the logged-in flag unchanged.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.common.model.ApiResponse;

import org.apache.http.Header;

class LogoutHandler extends ProgressResponseHandler {
  final MeiYinApi owner;
  final ResultCallback callback;
  
  LogoutHandler(MeiYinApi owner, Activity context, ResultCallback callback) {
    super(context);
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Header[] headers, ApiResponse object) {
    // The callback runs before the keys are removed and before the logged-in flag is cleared, so
    // it still sees the old session state.
    callback.onSuccess("\u9000\u51fa\u6210\u529f");
    SharedPreferences share = owner.context.getSharedPreferences(
        "con_data", Context.MODE_PRIVATE);
    share.getInt("loginType", 0);
    share.getString("thirdlogintype", null);
    Editor edit = share.edit();
    // These removals cover every key that PasswordLoginHandler, ThirdPartyLoginHandler and the
    // address handlers write.
    edit.remove("loginType");
    edit.remove("username");
    edit.remove("password");
    edit.remove("access_token");
    edit.remove("thirdlogintype");
    edit.remove("con_address_add");
    edit.remove("con_address_ptcd");
    edit.remove("con_address_m");
    edit.remove("con_address_nm");
    edit.remove("account");
    edit.remove("headpic_net");
    edit.remove("headpic_disk");
    edit.commit();
    MeiYinApplication.getInstance().setLoggedIn(false);
  }

  @Override
  public void onFailure(String errorMessage) {
    callback.onFailure(errorMessage);
  }
}
