// Stand-in for LitePal 1.x (see org/litepal/LitePal.java): run on the main thread.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
