/*
 * Opens ListOrderActivity from the order button on the cart screen. The cart screen stays open
 * underneath, unlike with the continue-shopping link.
 */
package com.mitemex.meiyin.myshoppying;

import android.content.Intent;
import android.view.View;

import com.mitemex.meiyin.activity.ListOrderActivity;

final class OrderButtonListener implements View.OnClickListener {

    final MyShaoppingCartActivity activity;

    OrderButtonListener(MyShaoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ListOrderActivity.class);
        activity.startActivity(intent);
    }

}
