/*
 * Per-row holder for the order list: an AQuery over the row, plus one AQuery per detail sub-view
 * inflated so far.
 */
package com.mitemex.meiyin.orders;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

class OrderItemHolder {
    final OrderListAdapter adapter;

    OrderItemHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
        detailViews = new ArrayList(1);
    }

    AQuery holder;
    List detailViews;
}
