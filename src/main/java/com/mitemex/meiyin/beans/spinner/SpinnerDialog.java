/*
 * Plain Dialog subclass that only passes the context and theme resource through to Dialog.
 */
package com.mitemex.meiyin.beans.spinner;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog holding the drop-down list when CustomerSpinner's showType is 0.
 */
public class SpinnerDialog extends Dialog {

    public SpinnerDialog(Context context, int theme) {
        super(context, theme);
    }
}
