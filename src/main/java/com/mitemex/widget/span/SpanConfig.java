/*
 * Plain holder pairing a range of a SpannableStringBuilder with its click handler.
 * SpanHelper.apply reads all four fields, so each must be set before it is called.
 */
package com.mitemex.widget.span;

import android.text.SpannableStringBuilder;

/**
 * A clickable range [start, end) of text, and who handles the click.
 */
public class SpanConfig {
    /**
     * Character offsets into text. apply passes them to setSpan, which needs 0 <= start <= end <=
     * text length.
     */
    private int start;
    private int end;
    /**
     * This same builder is marked in place by apply and is then shown.
     */
    private SpannableStringBuilder text;
    private SpanClickListener clickListener;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public SpannableStringBuilder getText() {
        return text;
    }

    public void setText(SpannableStringBuilder text) {
        this.text = text;
    }

    public SpanClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(SpanClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
