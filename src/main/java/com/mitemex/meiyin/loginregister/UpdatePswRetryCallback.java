/*
 * Handles the result of a retry request from UpdatePswActivity. On success it schedules one
 * countdown tick on the activity's handler a second later; on failure it does nothing.
 */
package com.mitemex.meiyin.loginregister;

import android.os.Message;

import com.mitemex.meiyin.network.ResultCallback;

class UpdatePswRetryCallback implements ResultCallback {

    final UpdatePswActivity activity;

    UpdatePswRetryCallback(UpdatePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object data) {
        this.handleFailure((String)data);
    }

    public void handleFailure(String info) {
    }

    public void scheduleTick(String info){
        // CodeCountdownHandler treats only what 1 as a tick and ignores every other value.
        Message message = this.activity.countdownHandler.obtainMessage(1);
        // The send-code callbacks reset countdown to 60, but this one does not, so the tick
        // continues from the activity's current value.
        this.activity.countdownHandler.sendMessageDelayed(message,1000);
    }

    @Override
    public void onSuccess(Object data) {
        this.scheduleTick((String)data);
    }
}
