/*
 * Row holder that keeps a TextView together with the SpinnerAdapter it belongs to.
 */
package com.mitemex.meiyin.beans.spinner;

import android.widget.TextView;

class SpinnerViewHolder {
    final SpinnerAdapter adapter;

    SpinnerViewHolder(SpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView textView;
}
