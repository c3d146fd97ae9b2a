/*
 * Runs a once-a-second countdown on CommitSuccessActivity and then returns to MainActivity.
 */
package com.mitemex.meiyin.designer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mitemex.meiyin.MainActivity;

class CountdownHandler extends Handler {
	final CommitSuccessActivity activity;

	CountdownHandler(CommitSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Each message with what 1 lowers remainSeconds, shows it and schedules the next
			// message in 1000 ms. Starting at 3, the view shows 2, then 1, then 0. The message
			// after 0 finishes the screen and opens MainActivity, which ends the chain.
			if (this.activity.remainSeconds == 0) {
				activity.self.finish();
				Intent intent = new Intent(activity.self, MainActivity.class);
				activity.startActivity(intent);
			} else {
				this.activity.remainSeconds--;
				this.activity.remainTimeView.setText(String.valueOf(this.activity.remainSeconds));
				this.activity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
			}
		}
	}
}
