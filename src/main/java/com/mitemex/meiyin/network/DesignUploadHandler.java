/*
 * Parses the single object of an upload response as a Design and hands the callback its id as a
 * string. A parse error reports a fixed message instead. Either way, refresh on the owner runs
 * afterward.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.mycenter.model.Design;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DesignUploadHandler extends ProgressResponseHandler {
  final MeiYinApi owner;
  final ResultCallback callback;
  
  DesignUploadHandler(MeiYinApi owner, Activity context, ResultCallback callback) {
    super(context);
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Header[] headers, ApiResponse object) {
    JSONObject designObject = object.getObject();
    try {
      Design design = Design.parse(designObject);
      // A null Design reaches neither onSuccess nor onFailure, yet refresh below still runs.
      if (design != null) {
        callback.onSuccess(design.getId().toString());
      }
    } catch (JSONException e) {
      callback.onFailure("\u6570\u636e\u5f02\u5e38");
    }
    
    owner.refresh();
  }

  @Override
  public void onFailure(String errorMessage) {
    callback.onFailure(errorMessage);
  }
}
