/*
 * Runs each submitted Runnable on a newly created and started thread, with no pooling or reuse.
 */
package com.mitemex.meiyin.async;

import java.util.concurrent.Executor;

final class ThreadExecutor implements Executor {
    @Override
    public void execute(Runnable r){
        new Thread(r).start();
    }
}
