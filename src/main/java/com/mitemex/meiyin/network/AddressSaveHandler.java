/*
 * Records an address the server accepted. The success callback fires first with a fixed message.
 * Then the values captured at construction are written to the same "con_data" keys that
 * AddressLoadHandler fills, and owner is refreshed. On failure nothing is cached and the message
 * goes straight to the callback.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.mitemex.meiyin.common.model.ApiResponse;

import org.apache.http.Header;

class AddressSaveHandler extends ProgressResponseHandler {
  final MeiYinApi owner;
  final ResultCallback callback;
  final String address; // 详细地址
  final String postalCode; // 邮编
  final String phone; // 电话
  final String recipientName; // 姓名
  
  AddressSaveHandler(MeiYinApi owner,
      Activity context, ResultCallback callback, String address,
      String postalCode, String phone, String recipientName) {
    super(context);
    this.owner = owner;
    this.callback = callback;
    this.address = address;
    this.postalCode = postalCode;
    this.phone = phone;
    this.recipientName = recipientName;
  }

  @Override
  public void onSuccess(Header[] headers, ApiResponse object) {
    // The callback runs before the cache write, so code in it that reads these preferences still
    // sees the previous address.
    callback.onSuccess("\u4fee\u6539\u6210\u529f");
    
    SharedPreferences share = owner.context.getSharedPreferences(
        "con_data", Context.MODE_PRIVATE);
    Editor edit = share.edit();
    edit.putString("con_address_add", address);
    edit.putString("con_address_ptcd", postalCode);
    edit.putString("con_address_m", phone);
    edit.putString("con_address_nm", recipientName);
    edit.commit();
    
    owner.refresh();
  }

  @Override
  public void onFailure(String errorMessage) {
    callback.onFailure(errorMessage);
  }
}
