// Stand-in for LitePal 1.x (see org/litepal/LitePal.java): run on the main thread.
package org.litepal.crud.callback;

import java.util.List;

public interface FindMultiCallback {
    <T> void onFinish(List<T> t);
}
