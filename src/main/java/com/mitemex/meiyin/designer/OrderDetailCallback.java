/*
 * Completes the order flow after a request made by DesignPicHandler. On success it notifies the
 * registered pause listeners, opens the order detail screen for the returned id (flagged when
 * operationType is 3) and closes the order activity. Failures are ignored.
 */
package com.mitemex.meiyin.designer;

import android.content.Intent;

import com.mitemex.meiyin.activity.OrderDetailActivity;
import com.mitemex.meiyin.helper.ResumePauseNotifier;
import com.mitemex.meiyin.network.ResultCallback;

class OrderDetailCallback implements ResultCallback {
    final DesignPicHandler outer;

    OrderDetailCallback(DesignPicHandler handler) {
        outer = handler;
    }

    @Override
    public void onFailure(Object errMessage) {
        onIgnoredResult((String) errMessage);
    }

    public void onIgnoredResult(String errMessage) {
    }

    @Override
    public void onSuccess(Object value) {
        openOrderDetail((Long) value);
    }

    public void openOrderDetail(Long id) {
        // Pause listeners such as ShowDesignPicActivity finish themselves when they receive this
        // notification.
        ResumePauseNotifier.getInstance().notifyPause();
        Intent intent = new Intent(outer.activity, OrderDetailActivity.class);
        intent.putExtra("extra_id", id);
        if (outer.activity.operationType == 3) {
            intent.putExtra("extra_from_tuanzhiyin", true);
        }
        outer.activity.startActivity(intent);
        outer.activity.finish();
    }
}
