/*
 * Stores boolean flags in a private preferences file of its own. A flag that was never written
 * reads as false, and setFlag writes synchronously before it returns.
 */
package com.mitemex.meiyin.util;

import android.content.Context;

public class PrefsUtil {
	// Kept apart from con_data, which logout clears.
	private static final String PREFS_NAME = "flags";

	public static boolean getFlag(Context context, String key) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
	}

	public static void setFlag(Context context, String key, boolean value) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}
}
