/*
 * Two steps that together make part of a text clickable. The first attaches a span to the config's
 * builder; the second shows that builder in a TextView with link handling and colour.
 */
package com.mitemex.widget.span;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class SpanHelper {

    /**
     * Makes the configured range of the config's text clickable.
     */
    public static void apply(final SpanConfig config) {
        // The span keeps the config and looks up its listener only when clicked, so the listener
        // may be set or replaced after apply.
        config.getText().setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                config.getClickListener().onSpanClick(config);
            }
        }, config.getStart(), config.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Shows the text with its clickable spans drawn in color. The movement method is what passes
     * clicks to the spans.
     */
    public static void apply(TextView view, CharSequence text, int color) {
        view.setText(text);
        // Link colour is what tints the clickable spans.
        view.setLinkTextColor(color);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
