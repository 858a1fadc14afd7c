// Stand-in for LitePal 1.x (see org/litepal/LitePal.java).
package org.litepal.crud.async;

import org.litepal.crud.callback.CountCallback;

import java.util.concurrent.Callable;

public class CountExecutor extends AsyncExecutor<Integer, CountCallback> {
    public CountExecutor(Callable<Integer> task) {
        super(task);
    }

    @Override
    protected void deliver(CountCallback callback, Integer result) {
        callback.onFinish(result == null ? 0 : result);
    }
}
