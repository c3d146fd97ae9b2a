package com.mitemex.meiyin.designer;

import android.graphics.Bitmap;
import android.view.View;

import com.mitemex.imageloader.core.listener.ImageLoadingListener;
import com.mitemex.imageloader.core.status.FailReason;

/**
 * Only a completed load sets designBitmap. Start, failure and cancel leave it as it was.
 */
class PicLoadListener implements ImageLoadingListener {
    final HandleDesignPicActivity activity;

    PicLoadListener(HandleDesignPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadStart(String imgUrl, View view) {

    }

    @Override
    public void onLoadComplete(String imgUrl, View view, Bitmap bitmap) {
        activity.designBitmap = bitmap;
    }

    @Override
    public void onLoadFailed(String imgUrl, View view, FailReason value) {

    }

    @Override
    public void onLoadCancelled(String imgUrl, View view) {

    }
}
