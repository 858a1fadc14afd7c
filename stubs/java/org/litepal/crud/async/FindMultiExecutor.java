// Stand-in for LitePal 1.x (see org/litepal/LitePal.java).
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor extends AsyncExecutor<List<?>, FindMultiCallback> {
    public FindMultiExecutor(Callable<List<?>> task) {
        super(task);
    }

    @Override
    protected void deliver(FindMultiCallback callback, List<?> result) {
        callback.onFinish(result);
    }
}
