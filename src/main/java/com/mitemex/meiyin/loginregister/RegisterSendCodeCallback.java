package com.mitemex.meiyin.loginregister;

import android.os.Message;

import com.mitemex.meiyin.network.ResultCallback;

/**
 * Send-code callback for registration. On success it starts a 60-second resend countdown, and a
 * failure makes the code button clickable again.
 */
class RegisterSendCodeCallback implements ResultCallback {

    final RegisterNextActivity activity;

    RegisterSendCodeCallback(RegisterNextActivity activity) {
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
        this.activity.countdown = 60;

        // Message what 1 is the countdown tick, and the first tick fires 1000 ms later.
        Message message = this.activity.countdownHandler.obtainMessage(1);
        this.activity.countdownHandler.sendMessageDelayed(message,1000);
    }
    @Override
    public void onSuccess(Object data) {
        this.startCountdown((String)data);
    }
}
