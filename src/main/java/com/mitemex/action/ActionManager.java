/*
 * Runs the blocking PayTask call on a new thread for each payment and posts the outcome to the
 * main thread. The two threads share only the final paid flag.
 */
package com.mitemex.action;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * Hands a pay string to Alipay's PayTask, which blocks, on a worker thread, and tells the callback
 * on the main thread: resultStatus 9000 is paid, anything else is a failure.
 */
public class ActionManager {

    private final Activity activity;

    private ActionManager(Activity activity) {
        this.activity = activity;
    }

    /** Callers pass an Activity, which PayTask needs. */
    public static ActionManager getInstance(Context context) {
        // Every call builds a new instance. A Context that is not an Activity makes this cast
        // throw ClassCastException.
        return new ActionManager((Activity) context);
    }

    public void pay(final String payInfo, final ActionCallback callback) {
        // Bound to the main Looper, so the callback runs on the main thread whichever thread calls
        // pay.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(payInfo, true);
                // A null result is treated as a failure.
                final boolean paid = result != null && result.contains("resultStatus={9000}");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }).start();
    }
}
