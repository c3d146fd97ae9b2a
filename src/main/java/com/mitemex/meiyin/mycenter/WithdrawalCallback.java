/*
 * Network callback for a withdrawal. A failure goes to an empty onError. Success ignores the
 * result string and starts RegisterSuccessActivity set up as a withdrawal.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Context;
import android.content.Intent;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.loginregister.RegisterSuccessActivity;
import com.mitemex.meiyin.network.ResultCallback;

/**
 * Handles the reply to the withdrawal request and opens the success screen.
 */
class WithdrawalCallback implements ResultCallback {

	final MyEarningsOuterActivity activity;
	final Context context;
	
	WithdrawalCallback(MyEarningsOuterActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	public void onError(String error) {
	}
	
	/**
	 * This activity is not finished, so back returns to it from the success screen.
	 */
	public void showWithdrawalSuccess(String result) {
		//显示成功页面
		Intent intentReg = new Intent(context, RegisterSuccessActivity.class);
        // The success text comes from the outerSuccess string resource.
        intentReg.putExtra("successText", context.getResources().getString(R.string.outerSuccess)); 
        // Type 3 makes RegisterSuccessActivity only finish when done is tapped, instead of opening
        // login.
        intentReg.putExtra("type", 3); 
        // The Intent and its text are built from context, but activity starts it.
        activity.startActivity(intentReg);
	}
	
	@Override
	public void onFailure(Object arg0) {
		onError((String)arg0);
	}

	@Override
	public void onSuccess(Object arg0) {
		showWithdrawalSuccess((String)arg0);
	}

}
