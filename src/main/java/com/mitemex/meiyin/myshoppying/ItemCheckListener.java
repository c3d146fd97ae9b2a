/*
 * Keeps the delete screen's selectedItems in step with one row's checkbox: checking adds the row's
 * cart item id and unchecking removes it. The set ignores duplicates, so checking the same id more
 * than once still leaves a single entry.
 */
package com.mitemex.meiyin.myshoppying;

import android.widget.CompoundButton;

final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    final DeleteCartAdapter adapter;

    final MyShaoppingDeleteCartActivity activity;

    final String itemId;

    ItemCheckListener(DeleteCartAdapter adapter,
            MyShaoppingDeleteCartActivity activity, String itemId) {
        this.adapter = adapter;
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.selectedItems.add(itemId);
        } else {
            activity.selectedItems.remove(itemId);
        }
    }

}
