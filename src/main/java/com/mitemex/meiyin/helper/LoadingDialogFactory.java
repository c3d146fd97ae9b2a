/*
 * Creates a dialog with the loading layout and the Translucent_NoTitle style. It is not shown; the
 * caller must show and dismiss it.
 */
package com.mitemex.meiyin.helper;

import android.app.Dialog;
import android.content.Context;

import com.meiyin100.meiyin.R;

public class LoadingDialogFactory {
	public static Dialog createLoadingDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
		dialog.setContentView(R.layout.loding_view);
		return dialog;
	}
}
