/*
 * Receives the result of an order fetch for OrderListFragment. On success it casts the result to a
 * List and gives it to the fragment's adapter, keeping only status 9 or 7 orders when the host
 * reports pick mode. On failure it casts the error to String and passes it to onError, which does
 * nothing, so the list keeps its previous items.
 */
package com.mitemex.meiyin.orders;

import com.mitemex.meiyin.mycenter.model.Order;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class OrderListLoadCallback implements ResultCallback {

    final OrderListFragment fragment;

    OrderListLoadCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Object errMsg) {
        onError((String) errMsg);
    }

    public void onError(String errMessage) {
    }

    public void onOrdersLoaded(List orders) {
        // Pick mode is checked when the result arrives, not when the request was made.
        if (fragment.pickModeHost != null && fragment.pickModeHost.isPickMode()) {
            // in pick mode only orders with status 9 or 7 are listed
            List filtered = new ArrayList();
            for (Object order : orders) {
                if (((Order) order).getOrderStatus() == 9
                        || ((Order) order).getOrderStatus() == 7)
                    filtered.add(order);
            }
            fragment.adapter.setItems(filtered);
        } else {
            fragment.adapter.setItems(orders);
        }
    }

    @Override
    public void onSuccess(Object object) {
        onOrdersLoaded((List) object);
    }
}
