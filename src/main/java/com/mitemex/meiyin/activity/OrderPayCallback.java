/*
 * Pay result handler for the order detail page: a successful payment closes the page through
 * exitPage, and failures fall through to the empty onError.
 */
package com.mitemex.meiyin.activity;

import com.mitemex.action.ActionCallback;

class OrderPayCallback implements ActionCallback {

    final OrderDetailActivity owner;

    OrderPayCallback(OrderDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess() {
        owner.exitPage();
    }

    /**
     * On error the page stays open and no message is shown.
     */
    @Override
    public void onError() {

    }

}
