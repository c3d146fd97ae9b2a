/*
 * Shows a success screen and starts a countdown. onCreate posts message 1 to CountdownHandler
 * after one second, with remainSeconds starting at 3 and remainTimeView bound for it.
 */
package com.mitemex.meiyin.designer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.meiyin100.meiyin.R;

public class CommitSuccessActivity extends Activity
{
	TextView remainTimeView;
	
	int remainSeconds = 3;
	
	Activity self = this;
	
	Handler countdownHandler = new CountdownHandler(this);
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_meiyin_success);
		remainTimeView = (TextView) findViewById(R.id.remaindTime);
		
		countdownHandler.sendEmptyMessageDelayed(1, 1000);
	}
	
	@Override
	protected void onDestroy()
	{
		// Leaving the screen early, e.g. with Back, ends the countdown.
		countdownHandler.removeMessages(1);
		super.onDestroy();
	}
}
