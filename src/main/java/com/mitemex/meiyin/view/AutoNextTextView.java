/*
 * Formats a string into fixed-width lines and shows the result in the TextView.
 */
package com.mitemex.meiyin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that breaks its text into lines of a fixed number of characters.
 */
public class AutoNextTextView extends TextView {

	public AutoNextTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Puts lineLength characters on each line and keeps at most maxLength characters; longer text
	 * is cut and ends with "…".
	 */
	public void setAutoText(String text, int lineLength, int maxLength) {
		// The text is cut before it is split, so the ellipsis follows the last line; "abcdefg"
		// with lineLength 3 and maxLength 5 becomes "abc\nde…".
		boolean cut = text.length() > maxLength;
		if (cut) {
			text = text.substring(0, maxLength);
		}
		StringBuilder lines = new StringBuilder();
		// lineLength must be positive, or i never advances.
		for (int i = 0; i < text.length(); i += lineLength) {
			if (i > 0) {
				lines.append('\n');
			}
			// Math.min keeps the last, shorter chunk inside the string.
			lines.append(text, i, Math.min(i + lineLength, text.length()));
		}
		if (cut) {
			lines.append('…');
		}
		setText(lines);
	}
}
