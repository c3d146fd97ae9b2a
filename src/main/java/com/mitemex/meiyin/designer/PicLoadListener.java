/*
 * Image-loading listener for the remote picture shown when operationType is 0. Only a completed
 * load has an effect: it keeps the bitmap in the activity's designBitmap. Start, failure and
 * cancel are ignored, so designBitmap stays null in those cases.
 */
package com.mitemex.meiyin.designer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

class PicLoadListener implements ImageLoadingListener {
    final HandleDesignPicActivity activity;

    PicLoadListener(HandleDesignPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadingStarted(String imgUrl, View view) {

    }

    @Override
    public void onLoadingComplete(String imgUrl, View view, Bitmap bitmap) {
        activity.designBitmap = bitmap;
    }

    @Override
    public void onLoadingFailed(String imgUrl, View view, FailReason value) {

    }

    @Override
    public void onLoadingCancelled(String imgUrl, View view) {

    }
}
