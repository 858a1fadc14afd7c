/*
 * Null-tolerant helpers that dispose RxJava Disposables, one at a time or across a list, logging a
 * debug line on every call.
 */
package com.fenvoza.ychat.base.rx;

import io.reactivex.disposables.Disposable;

import com.fenvoza.ychat.base.log.YLog;

import java.util.List;

/**
 * 此类控制所有Rx[Disposable]相关操作
 */
public class RxDisposeUtil {

    public static void dispose(Disposable disposable) {
        YLog.debug("RxCommonUtil-->dispose-->Disposable");

        // Null entries are skipped, and dispose() is called only when isDisposed() returns false.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void dispose(List<Disposable> disposableList) {
        YLog.debug("RxCommonUtil-->dispose-->List<Disposable>");

        // A null or empty list is ignored, and each element goes through the single-item overload
        // above.
        if (disposableList != null && disposableList.size() > 0) {
            for (Disposable disposable : disposableList) {
                dispose(disposable);
            }
        }
    }

}
