/*
 * Receives the outcome of a single cart-item delete sent from MyShaoppingCartActivity. Both
 * outcomes are cast to String and then ignored, because the row was already removed from the list
 * before the request went out.
 */
package com.mitemex.meiyin.myshoppying;

import com.mitemex.meiyin.network.ResultCallback;

final class CartActionCallback implements ResultCallback {

    final MyShaoppingCartActivity activity;

    CartActionCallback(MyShaoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        onActionSuccess((String) result);
    }

    @Override
    public void onFailure(Object reason) {
        onActionFailure((String) reason);
    }

    public void onActionSuccess(String result) {
    }

    public void onActionFailure(String reason) {
    }

}
