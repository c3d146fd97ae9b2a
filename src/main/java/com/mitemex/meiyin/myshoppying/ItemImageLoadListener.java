/*
 * Listens to image loading for DeleteCartAdapter rows. The start and failure hooks are empty, so
 * placeholder and failure images come only from the adapter's DisplayImageOptions.
 */
package com.mitemex.meiyin.myshoppying;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ItemImageLoadListener extends SimpleImageLoadingListener {

    final DeleteCartAdapter adapter;

    ItemImageLoadListener(DeleteCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

}
