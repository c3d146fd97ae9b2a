/*
 * Receives the member record for the profile screen. It puts the username into the edit field and
 * saves it to SharedPreferences. Failures go to an empty onMessage, so nothing is shown.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitemex.meiyin.loginregister.account.UserInfo;
import com.mitemex.meiyin.network.ResultCallback;

class UserInfoCallback implements ResultCallback {
  final UserConfigMainActivity activity;

  UserInfoCallback(UserConfigMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Object message) {
    // The failure payload is cast to String and then discarded.
    this.onMessage((String) message);
  }

  public void onMessage(String message) {}

  /**
   * Shows the account and stores it under "account" in the "con_data" preferences; commit writes
   * synchronously.
   */
  public void onUserInfoLoaded(UserInfo userInfo) {
    // userInfo must not be null, because onSuccess casts the result without a check.
    this.activity.usernameEdit.setText(userInfo.getUsername());
    SharedPreferences.Editor editor = this.activity.getSharedPreferences("con_data", Context.MODE_PRIVATE)
        .edit();
    editor.putString("account", userInfo.getUsername());
    editor.commit();

  }

  @Override
  public void onSuccess(Object results) {
    onUserInfoLoaded((UserInfo) results);
  }

}
