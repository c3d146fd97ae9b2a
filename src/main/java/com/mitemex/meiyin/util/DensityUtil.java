/*
 * Converts dp to whole pixels by display density (for example, 10 dp at 1.5 gives 15) and checks
 * for Honeycomb or later.
 */
package com.mitemex.meiyin.util;

import android.content.Context;
import android.os.Build;

public class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
