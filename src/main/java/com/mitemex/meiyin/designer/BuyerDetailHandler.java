/*
 * Handler bound to a buyer detail screen; every message it receives, whatever its what code, makes
 * the activity reload its data.
 */
package com.mitemex.meiyin.designer;

import android.os.Handler;
import android.os.Message;

class BuyerDetailHandler extends Handler {
    final BuyerDetailActivity activity;

    BuyerDetailHandler(BuyerDetailActivity buyerDetailActivity) {
        activity = buyerDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.reloadData();
    }
}
