/*
 * Adapts the generic ResultCallback to the order detail page. Success casts the result to Order
 * and binds it. Failure shows a fixed toast, and the error text is not shown.
 */
package com.mitemex.meiyin.activity;

import android.widget.Toast;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.mycenter.model.Order;
import com.mitemex.meiyin.network.ResultCallback;

class OrderDetailLoadCallback implements ResultCallback {

    final OrderDetailActivity owner;

    OrderDetailLoadCallback(OrderDetailActivity activity) {
        this.owner = activity;
    }

    public void onOrderLoaded(Order order) {
        owner.bindOrder(order);
    }

    public void showRequestFailed(String errorMsg) {
        // Uses the application context so the toast does not depend on the activity's window.
        Toast.makeText(owner.getApplicationContext(), R.string.order_detail_request_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object obj) {
        // The success value must be an Order, or the cast throws ClassCastException.
        onOrderLoaded((Order)obj);
    }

    @Override
    public void onFailure(Object obj) {
        showRequestFailed((String)obj);
    }

}
