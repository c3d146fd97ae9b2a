/*
 * Handles the result of saving the profile. On success it opens MyCenterMainActivity and finishes
 * the config screen. On failure it shows a toast.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.mitemex.meiyin.network.ResultCallback;

class SaveConfigCallback implements ResultCallback {
  final UserConfigMainActivity activity;
  final Context context;

  SaveConfigCallback(UserConfigMainActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public void onFailure(Object message) {
    showSaveError((String) message);
  }

  public void onSaveSucceeded(String message) {
    // The new screen is started before this one finishes, so the user lands on the center screen.
    Intent intent = new Intent(this.context, MyCenterMainActivity.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }

  @Override
  public void onSuccess(Object results) {
    // The result is cast to String, so any other type throws ClassCastException. The text itself
    // is not shown.
    onSaveSucceeded((String) results);
  }

  /**
   * Shows a fixed message and ignores the server's text.
   */
  public void showSaveError(String message) {
    Toast.makeText(this.context, "数据更新失败", Toast.LENGTH_SHORT).show();
  }

}
