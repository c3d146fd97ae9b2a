/*
 * Click listener for the document page's left title button; each click finishes the owning
 * activity.
 */
package com.mitemex.meiyin.activity;

import android.view.View;

class DocumentCloseListener implements View.OnClickListener {

    final DocumentActivity owner;

    DocumentCloseListener(DocumentActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
