/*
 * Starts an AsyncTask on a given executor, or by default on a ThreadExecutor that gives each task
 * its own new thread. This lets tasks run side by side rather than wait in the platform's shared
 * queue.
 */
package com.mitemex.meiyin.async;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executor;

public class AsyncTaskHelper {
    private static Executor defaultExecutor = new ThreadExecutor();

    @SuppressWarnings("unchecked")
    public static void executeTask(AsyncTask task, Executor executor, Object... params){
        // Before Honeycomb there is no executeOnExecutor, so the executor argument is dropped and
        // the platform's plain execute runs the task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(executor, params);
        } else {
            task.execute(params);
        }
    }

    @SuppressWarnings("unchecked")
    public static void executeTask(AsyncTask task, Object... params){
        executeTask(task, defaultExecutor, params);
    }
}
