/*
 * Handler for ShowDesignPicActivity that reacts only to message 1 by sending the uploaded image
 * path to the server. operationType 1 and 3 upload a design with type strings "1" and "2", each
 * with its own callback. Type 2 creates a buyer show for the order and is skipped when orderId is
 * null. Other messages and types do nothing.
 */
package com.mitemex.meiyin.designer;

import android.os.Handler;
import android.os.Message;

import com.mitemex.meiyin.network.MeiYinApi;

class ShowPicHandler extends Handler {
    final ShowDesignPicActivity activity;

    ShowPicHandler(ShowDesignPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                switch (activity.operationType) {
                    case 1:
                        MeiYinApi.getInstance(activity.activity).uploadDesign("1", activity.imagePath, null, null, activity.activity, new CommitSuccessCallback(this));
                        break;
                    case 2:
                        if (activity.orderId != null)
                            MeiYinApi.getInstance(activity.activity).createBuyerShow(activity.orderId, activity.imagePath, activity.activity, new MainActivityCallback(this));
                        break;
                    case 3:
                        MeiYinApi.getInstance(activity.activity).uploadDesign("2", activity.imagePath, null, null, activity.activity, new HandleDesignPicCallback(this));
                        break;
                }
                break;
        }
    }
}
