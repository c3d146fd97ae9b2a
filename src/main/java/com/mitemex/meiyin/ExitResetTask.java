/*
 * Timer callback that clears MainActivity.exitPending, ending the window in which a second back
 * press exits.
 */
package com.mitemex.meiyin;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {

	final MainActivity activity;

	ExitResetTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.exitPending = false;
	}
}
