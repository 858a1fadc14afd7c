// Stand-in for LitePal 1.x (see org/litepal/LitePal.java): run on the main thread.
package org.litepal.crud.callback;

public interface CountCallback {
    void onFinish(int count);
}
