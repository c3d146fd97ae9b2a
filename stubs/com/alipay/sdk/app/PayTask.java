// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): no payment ever starts. pay answers
// "not paid" (resultStatus 6001, cancelled by the user) unless a test has set the next answer with
// setNextResult, e.g. "resultStatus={9000};memo={};result={}"; that answer is used once.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

public class PayTask {

    private static final String NOT_PAID = "resultStatus={6001};memo={};result={}";
    private static final AtomicReference<String> nextResult = new AtomicReference<String>();

    /**
     * The activity is ignored, unlike the real PayTask, which shows Alipay's pages from it.
     */
    public PayTask(Activity activity) {
    }

    /** For tests: the answer of the next pay call only. */
    public static void setNextResult(String result) {
        nextResult.set(result);
    }

    public String pay(String orderInfo, boolean showLoading) {
        String result = nextResult.getAndSet(null);
        return result != null ? result : NOT_PAID;
    }
}
