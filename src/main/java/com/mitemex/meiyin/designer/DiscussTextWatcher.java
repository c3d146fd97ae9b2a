/*
 * Acts only after each edit. It trims any overflow in place on the Editable, or else writes limit
 * minus length into the dialog view reached through the AQuery holder. The other two watcher hooks
 * are empty.
 */
package com.mitemex.meiyin.designer;

import android.text.Editable;
import android.text.TextWatcher;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;

/**
 * Shows how many characters the comment may still take in content_size and drops what is typed
 * past the limit.
 */
class DiscussTextWatcher implements TextWatcher {
	final BuyerDetailActivity activity;
	final AQuery dialogHolder;
	final int limit;

	DiscussTextWatcher(BuyerDetailActivity activity, AQuery dialogHolder, int limit) {
		this.activity = activity;
		this.dialogHolder = dialogHolder;
		this.limit = limit;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Example with limit 140: pasting up to 150 characters deletes characters 140 to 150, and
		// the re-entrant call sees length 140 and shows 0.
		if (editable.length() > this.limit) {
			// The delete calls this method again with the shortened text, which sets the count.
			editable.delete(this.limit, editable.length());
			return;
		}
		// find leaves the holder where it is, so the submit listener still reads editText1.
		this.dialogHolder.find(R.id.content_size).text(String.valueOf(this.limit - editable.length()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
