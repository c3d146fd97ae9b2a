/*
 * Reloads the order list after a payment action. Success and failure both call loadOrders, which
 * uses the activity's current payState.
 */
package com.mitemex.meiyin.mycenter;

import com.mitemex.action.ActionCallback;

class OrderActionCallback implements ActionCallback {
  final MyOrderMainActivity activity;

  OrderActionCallback(MyOrderMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess() {
    this.activity.loadOrders();
  }

  @Override
  public void onFailure() {
    this.activity.loadOrders();
  }

}
