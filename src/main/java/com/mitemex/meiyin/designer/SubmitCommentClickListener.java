/*
 * Sends the text typed in the comment dialog as a design comment or a buyer show comment for the
 * current item. Empty text shows a toast and keeps the dialog open. Otherwise the request is
 * started and the dialog is closed at once, without waiting for the reply; the callback passed in
 * handles that reply.
 */
package com.mitemex.meiyin.designer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.network.MeiYinApi;

class SubmitCommentClickListener implements android.view.View.OnClickListener {
	final BuyerDetailActivity activity;
	final AQuery holder;
	final AlertDialog dialog;

	SubmitCommentClickListener(BuyerDetailActivity activity, AQuery rootHolder, AlertDialog dialog) {
		this.activity = activity;
		this.holder = rootHolder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String text = this.holder.id(R.id.editText1).getEditText().getText().toString();
		if (android.text.TextUtils.isEmpty(text)) {
			Toast.makeText(this.activity.hostContext, "请输入内容", Toast.LENGTH_SHORT).show();
		} else {
			// Type 0 posts a design comment and type 1 a buyer show comment; any other type sends
			// nothing.
			if (this.activity.type == 0) {
				MeiYinApi.getInstance(this.activity.hostContext).postDesignComment(text, this.activity.itemId, this.activity,
						new CommentSubmitCallback(this));
			} else if (this.activity.type == 1) {
				MeiYinApi.getInstance(this.activity.hostContext).postBuyerShowComment(text, this.activity.itemId, this.activity, 
						new BuyerShowCommentSubmitCallback(this));
			}
			// The dialog is dismissed for any non-empty text, even when type matches neither
			// branch and nothing is posted.
			this.dialog.dismiss();
		}
	}
}
