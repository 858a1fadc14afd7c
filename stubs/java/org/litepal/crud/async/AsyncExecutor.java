// Stand-in for LitePal 1.x (see org/litepal/LitePal.java): runs a database task on its own thread
// as soon as it is made, and hands the result to the listener on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public abstract class AsyncExecutor<R, C> {
    private volatile C callback;

    protected AsyncExecutor(final Callable<R> task) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Starts the task now, unlike LitePal, which waits for listen; earlier results are lost.
        new Thread(() -> {
            R result;
            try {
                result = task.call();
            } catch (Exception e) {
                result = null;
            }
            final R done = result;
            main.post(() -> {
                if (callback != null) deliver(callback, done);
            });
        }).start();
    }

    public void listen(C callback) {
        this.callback = callback;
    }

    protected abstract void deliver(C callback, R result);
}
