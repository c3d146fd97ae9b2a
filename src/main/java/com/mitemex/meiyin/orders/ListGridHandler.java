/*
 * Handles messages for ListGridFragment. Message code 1 tells the grid adapter its data changed
 * and ends the pull-to-refresh animation; other codes are ignored.
 */
package com.mitemex.meiyin.orders;

import android.os.Handler;
import android.os.Message;

class ListGridHandler extends Handler {
    final ListGridFragment fragment;

    ListGridHandler(ListGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.adapter.notifyDataSetChanged();
                fragment.pullToRefresh.onRefreshComplete();
                break;
        }
    }
}
