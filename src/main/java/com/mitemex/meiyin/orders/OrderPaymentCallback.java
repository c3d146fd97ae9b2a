/*
 * Handles the payment result. On success it broadcasts a resume through ResumePauseNotifier, so
 * every registered order list reloads its orders; failure leaves everything unchanged.
 */
package com.mitemex.meiyin.orders;

import com.mitemex.action.ActionCallback;
import com.mitemex.meiyin.helper.ResumePauseNotifier;

class OrderPaymentCallback implements ActionCallback {
    final OrderListAdapter adapter;

    OrderPaymentCallback(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        ResumePauseNotifier.getInstance().notifyResume();
    }

    @Override
    public void onFailure() {
    }
}
