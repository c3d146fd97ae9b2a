package com.mitemex.meiyin.loginregister;

import android.os.Message;

import com.mitemex.meiyin.network.ResultCallback;

/**
 * Send-code callback for changing the password. On success it resets the countdown and schedules
 * the first tick.
 */
class UpdatePswSendCodeCallback implements ResultCallback {

    final UpdatePswActivity activity;

    UpdatePswSendCodeCallback(UpdatePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object data) {
        this.handleFailure((String)data);
    }

    public void handleFailure(String info) {
        // The screen disabled the button for this send; let the user try again.
        this.activity.codeButton.setClickable(true);
    }

    public void startCountdown(String info){
        // CodeCountdownHandler decrements before it shows the value, so the button reads "(
        // 59 s )" one second later and reaches "重新发送" after 60 ticks.
        this.activity.countdown = 60;

        Message message = this.activity.countdownHandler.obtainMessage(1);
        this.activity.countdownHandler.sendMessageDelayed(message,1000);
    }
    @Override
    public void onSuccess(Object data) {
        this.startCountdown((String)data);
    }
}
