/*
 * Turns the loaded orders into ProductInfo rows and installs a new OrderAdapter on the order
 * screen. For each order it maps the id to title, the final price to price, a detail summary to
 * imageUrl, the design address to size and the Alipay info to status. OrderAdapter and
 * MyOrderMainActivity read these fields back in the same way. Failures go to an empty onMessage.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Activity;
import android.content.Context;

import com.mitemex.meiyin.mycenter.model.Order;
import com.mitemex.meiyin.mycenter.model.OrderDetail;
import com.mitemex.meiyin.mycenter.model.ProductInfo;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class OrderListCallback implements ResultCallback {
  final MyOrderMainActivity activity;
  final Context context;
  final Activity hostActivity;

  OrderListCallback(MyOrderMainActivity activity, Context context, Activity hostActivity) {
    this.activity = activity;
    this.context = context;
    this.hostActivity = hostActivity;
  }

  @Override
  public void onFailure(Object message) {
    this.onMessage((String) message);
  }

  public void onMessage(String message) {}
  
  public void onOrdersLoaded(List orderList) {
    List<ProductInfo> data = new ArrayList<ProductInfo>();
    if (orderList != null) {
      for (Order order : (List<Order>) orderList) {
        // Only the first detail of each order is used, so every order must have at least one
        // detail.
        OrderDetail detail = order.getDetails().get(0);

        ProductInfo productInfo = new ProductInfo();

        productInfo.setTitle(order.getId().toString());
        productInfo.setPrice((double) order.getFinalPrice());
        // For example, detail values "F", "M", "white" and 3 produce "F M white X3".
        productInfo.setImageUrl(detail.getGender()+" "+detail.getSize()+" "+detail.getColor()+" X"+detail.getCount());
        productInfo.setSize(detail.getDesignUrl());
        productInfo.setStatus(order.getAlipayInfo());

        data.add(productInfo);
      }
    }

    // payState must be a numeric string for parseInt. A new adapter replaces the old one on every
    // load, and a null result gives an empty list.
    this.activity.orderAdapter = new OrderAdapter(this.context, data, this.hostActivity, Integer.parseInt(this.activity.payState));
    this.activity.orderListView.setAdapter(this.activity.orderAdapter);
  }

  @Override
  public void onSuccess(Object results) {
    onOrdersLoaded((List) results);
  }

}
