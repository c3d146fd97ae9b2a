/*
 * The ClickableSpan that SpanHelper installs calls this with its config.
 */
package com.mitemex.widget.span;

/**
 * Called when the span described by a SpanConfig is clicked.
 */
public interface SpanClickListener {
    void onSpanClick(SpanConfig config);
}
