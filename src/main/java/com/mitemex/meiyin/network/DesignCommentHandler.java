/*
 * Handles the response to posting a design comment. On success the body is ignored: the callback
 * gets a fixed message, then refresh is called on the owning api. A failure message is forwarded
 * without change.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import com.mitemex.meiyin.common.model.ApiResponse;

import org.apache.http.Header;

class DesignCommentHandler extends ProgressResponseHandler {
  final MeiYinApi owner;
  final ResultCallback callback;
  
  DesignCommentHandler(MeiYinApi owner, Activity context, ResultCallback callback) {
    super(context);
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Header[] headers, ApiResponse object) {
    callback.onSuccess("\u751f\u6210\u6210\u529f");
    
    owner.refresh();
  }

  @Override
  public void onFailure(String errorMessage) {
    callback.onFailure(errorMessage);
  }
}
