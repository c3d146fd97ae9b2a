/*
 * Watches the design title field of DesignUploadActivity. On each change it updates the character
 * counter, copies the text into designTitle and has the activity re-check whether commit can be
 * enabled. After each change it trims input that goes past 10 characters.
 */
package com.mitemex.meiyin.designer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class TextLimitWatcher implements TextWatcher {
	/**
	 * Set in beforeTextChanged to the sequence passed there, then read for its length in
	 * afterTextChanged.
	 */
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	final DesignUploadActivity activity;
	final String countFormat;

	TextLimitWatcher(DesignUploadActivity activity, String countFormat) {
		this.activity = activity;
		this.countFormat = countFormat;
	}

	// Removes the last typed character once the title exceeds 10 characters
	@Override
	public void afterTextChanged(Editable editable) {
		this.selectionStart = this.activity.titleEdit.getSelectionStart();
		this.selectionEnd = this.activity.titleEdit.getSelectionEnd();
		if (this.lastText.length() > 10) {
			Toast.makeText(this.activity, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
			// With the cursor at 11 and no selection, this deletes the range 10 to 11, which is
			// the character just before the cursor.
			editable.delete(this.selectionStart - 1, this.selectionEnd);
			int tempSelection = this.selectionStart;
			this.activity.titleEdit.setText(editable);
			this.activity.titleEdit.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		this.lastText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// countFormat gets the current length as its only argument, e.g. 7. The text is also
		// copied into designTitle.
		this.activity.titleNumView.setText(String.format(this.countFormat, new Object[] { Integer.valueOf(s.length()) }));
		this.activity.designTitle = s.toString();
		this.activity.enableCommitIfReady();
	}
}
