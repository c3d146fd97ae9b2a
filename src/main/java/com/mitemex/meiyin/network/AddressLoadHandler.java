/*
 * Turns a successful address response into an AddressInfo, caches its four fields in the
 * "con_data" preferences, gives it to the callback and then asks owner to refresh. A response with
 * no object still succeeds, but with a blank AddressInfo. A JSON parse failure goes through
 * owner.handleError and stops before anything is cached. Failures already reduced to a message by
 * ProgressResponseHandler go straight to the callback.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.loginregister.account.AddressInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AddressLoadHandler extends ProgressResponseHandler {
  final MeiYinApi owner;
  final Activity errorActivity;
  final ResultCallback callback;
  
  AddressLoadHandler(MeiYinApi owner, Activity context, Activity errorActivity, ResultCallback callback) {
    super(context);
    this.owner = owner;
    this.errorActivity = errorActivity;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Header[] headers, ApiResponse object) {
    // This default is kept when the response carries no object, so the cache and the callback get
    // an empty address instead of null.
    AddressInfo address = new AddressInfo();
    JSONObject addressObject = object.getObject();
    if (addressObject != null) {
      try {
        address = AddressInfo.fromJson(addressObject);
      } catch (JSONException e) {
        // The callback hears of the failure only when handleError returns true for code 100000.
        // Either way the method returns before preferences or refresh are touched.
        if (owner.handleError(errorActivity, 100000)) {
          callback.onFailure("\u83b7\u53d6\u5931\u8d25");
        }
        return;
      }
    }
    SharedPreferences share = owner.context.getSharedPreferences(
        "con_data", Context.MODE_PRIVATE);
    Editor edit = share.edit();
    edit.putString("con_address_add", address.getAddress());
    edit.putString("con_address_ptcd", address.getPostcode());
    edit.putString("con_address_m", address.getMobile());
    edit.putString("con_address_nm", address.getReceiver());
    // commit writes synchronously, so the cached keys are already stored when the callback runs.
    edit.commit();
    callback.onSuccess(address);
    
    owner.refresh();
  }

  @Override
  public void onFailure(String errorMessage) {
    callback.onFailure(errorMessage);
  }
}
