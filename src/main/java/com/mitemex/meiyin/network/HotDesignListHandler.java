/*
 * Turns a hot-design response into a list of Design for the callback, and gives an empty list when
 * the response has no array. On a parse error the owner's handleError gets errorActivity and code
 * 100000. Refresh runs only after a list was delivered, and a failed request's message passes
 * through unchanged.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.mycenter.model.Design;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

class HotDesignListHandler extends ProgressResponseHandler {
  final MeiYinApi owner;
  final Activity errorActivity;
  final ResultCallback callback;
  
  HotDesignListHandler(MeiYinApi owner, Activity context, Activity errorActivity, ResultCallback callback) {
    super(context);
    this.owner = owner;
    this.errorActivity = errorActivity;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Header[] headers, ApiResponse object) {
    List<Design> designs = new ArrayList<Design>();
    JSONArray designsArray = object.getArray();
    if (designsArray != null) {
      try {
        designs = Design.parseList(designsArray);
      } catch (JSONException e) {
        // A false result from handleError leaves the callback with neither onSuccess nor
        // onFailure.
        if (owner.handleError(errorActivity, 100000)) {
          callback.onFailure("\u83b7\u53d6\u5931\u8d25");
        }
        return;
      }
    }
    callback.onSuccess(designs);
    
    owner.refresh();
  }

  @Override
  public void onFailure(String errorMessage) {
    callback.onFailure(errorMessage);
  }
}
