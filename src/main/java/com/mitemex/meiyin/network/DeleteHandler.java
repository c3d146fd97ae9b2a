/*
 * Reports a successful delete to the callback with a fixed message and then refreshes owner. A
 * null callback is allowed on both paths, so the request can be sent without one.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import com.mitemex.meiyin.common.model.ApiResponse;

import org.apache.http.Header;

class DeleteHandler extends ProgressResponseHandler {
  final MeiYinApi owner;
  final ResultCallback callback;
  
  DeleteHandler(MeiYinApi owner, Activity context, ResultCallback callback) {
    super(context);
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Header[] headers, ApiResponse object) {
    if (callback != null) {
      callback.onSuccess("\u5220\u9664\u6210\u529f");
    }
    
    owner.refresh();
  }

  @Override
  public void onFailure(String errorMessage) {
    if (callback != null) {
      callback.onFailure(errorMessage);
    }
  }
}
