/*
 * Handles a tap on the "快去选购吧 >>" link in the empty-cart text. It opens MainActivity and finishes
 * the cart screen so that Back does not return to it.
 */
package com.mitemex.meiyin.myshoppying;

import android.content.Intent;

import com.mitemex.meiyin.MainActivity;
import com.mitemex.widget.span.SpanClickListener;
import com.mitemex.widget.span.SpanConfig;

final class ContinueShoppingListener implements SpanClickListener {

    final MyShaoppingCartActivity activity;

    ContinueShoppingListener(MyShaoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpanClick(SpanConfig config) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
