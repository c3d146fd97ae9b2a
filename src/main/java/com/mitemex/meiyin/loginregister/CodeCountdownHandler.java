/*
 * Countdown loop that reads and writes the activity's countdown and codeButton and re-posts
 * message 1 to itself each second. The starting value and the first message come from outside this
 * class.
 */
package com.mitemex.meiyin.loginregister;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the resend button. Each what-1 message lowers countdown by one and schedules the next
 * tick 1000 ms later, until countdown reaches zero.
 */
class CodeCountdownHandler extends Handler {
    final CodeActivity activity;

    CodeCountdownHandler(CodeActivity activity) {
        // The no-argument Handler binds to the Looper of the thread that creates it. CodeActivity
        // builds it in a field initializer, which runs on the main thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The decrement happens before the text update, so a countdown of 60 first shows
                // 59.
                this.activity.countdown--;
                this.activity.codeButton.setText("( " + this.activity.countdown + " s )后可重发");
                // At zero or below the loop stops. The "( 0 s )" text is replaced at once by
                // "重新发送", and the button becomes clickable again.
                if (this.activity.countdown > 0) {

                    //每隔1秒发送一次延时消息，执行次方法
                    Message msg = this.activity.countdownHandler.obtainMessage(1);
                    // Example: a countdown of 3 shows 2, then 1 a second later, then 0 another
                    // second later, and 0 is replaced at once by the resend text.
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
