/*
 * Registers a Runnable as a global layout listener on a view's tree.
 */
package com.mitemex.meiyin.util;

import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutUtil {

	/**
	 * Runs the task after every layout pass of the view; the task decides itself whether to act.
	 */
	public static void addLayoutListener(View view, final Runnable task) {
		// The listener is never removed here, so it keeps firing for as long as the observer
		// lives.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				task.run();
			}
		});
	}
}
