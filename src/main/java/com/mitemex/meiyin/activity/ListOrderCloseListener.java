/*
 * Click listener for the order list's left title button; each click finishes the owning activity.
 */
package com.mitemex.meiyin.activity;

import android.view.View;

class ListOrderCloseListener implements View.OnClickListener {

    final ListOrderActivity owner;

    ListOrderCloseListener(ListOrderActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
