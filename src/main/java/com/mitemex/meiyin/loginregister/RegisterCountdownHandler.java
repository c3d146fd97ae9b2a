package com.mitemex.meiyin.loginregister;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the register screen's resend button, as UpdatePswCountdownHandler does for the password
 * reset. Each what-1 message lowers countdown by one and schedules the next tick 1000 ms later,
 * until countdown reaches zero.
 */
class RegisterCountdownHandler extends Handler {
    final RegisterNextActivity activity;

    RegisterCountdownHandler(RegisterNextActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.countdown--;
                this.activity.codeButton.setText("( " + this.activity.countdown + " s )后可重发");
                if (this.activity.countdown > 0) {
                    Message msg = this.activity.countdownHandler.obtainMessage(1);
                    this.activity.countdownHandler.sendMessageDelayed(msg, 1000);
                } else {
                    this.activity.codeButton.setText("重新发送");
                    this.activity.codeButton.setClickable(true);
                }
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
