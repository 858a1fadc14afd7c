// Stand-in for LitePal 1.x (see org/litepal/LitePal.java).
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean, SaveCallback> {
    public SaveExecutor(Callable<Boolean> task) {
        super(task);
    }

    @Override
    protected void deliver(SaveCallback callback, Boolean result) {
        callback.onFinish(Boolean.TRUE.equals(result));
    }
}
