/*
 * Click listener for the order detail pay button. It builds a pay string from the order's Alipay
 * info with PayInfoBuilder and hands it to payOrder. The order is the one captured when the button
 * was bound.
 */
package com.mitemex.meiyin.activity;

import android.view.View;

import com.mitemex.meiyin.mycenter.model.Order;

import payment.PayInfoBuilder;

class OrderPayListener implements View.OnClickListener {

    final OrderDetailActivity owner;
    final Order order;

    OrderPayListener(OrderDetailActivity activity, Order order) {
        this.owner = activity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        owner.payOrder(PayInfoBuilder.build(order.getAlipayInfo()));
    }

}
