/*
 * Click listener for the order detail page's left title button; it leaves through exitPage.
 */
package com.mitemex.meiyin.activity;

import android.view.View;

class OrderDetailBackListener implements View.OnClickListener {

    final OrderDetailActivity owner;

    OrderDetailBackListener(OrderDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.exitPage();
    }

}
