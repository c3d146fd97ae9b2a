/*
 * Closes the given dialog when its view is clicked and does nothing else.
 */
package com.mitemex.meiyin.designer;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final BuyerDetailActivity activity;
	final AlertDialog dialog;

	DismissDialogListener(BuyerDetailActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
