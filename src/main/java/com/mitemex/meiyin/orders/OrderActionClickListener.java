/*
 * Click listener fixed to one order. A click passes that order to OrderListAdapter.handleAction,
 * which picks upload or payment by its status.
 */
package com.mitemex.meiyin.orders;

import android.view.View;

import com.mitemex.meiyin.mycenter.model.Order;

class OrderActionClickListener implements View.OnClickListener {
    final Order order;
    final OrderListAdapter adapter;

    OrderActionClickListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.handleAction(order);
    }
}
