package com.fenvoza.ychat.base.rx;

import a.a.b.b_2;

import com.fenvoza.ychat.base.log.YLog;

import java.util.List;

/**
 * 此类控制所有Rx[Disposable]相关操作
 */
public class RxDisposeUtil {

    public static void dispose(b_2 disposable) {
        YLog.debug("RxCommonUtil-->dispose-->Disposable");

        // Null entries are skipped, and a() is called only when b() returns false.
        if (disposable != null && !disposable.b()) {
            disposable.a();
        }
    }

    /**
     * A null or empty list does nothing. Each element goes through the single-item overload.
     */
    public static void dispose(List<b_2> disposableList) {
        YLog.debug("RxCommonUtil-->dispose-->List<Disposable>");

        if (disposableList != null && disposableList.size() > 0) {
            for (b_2 disposable : disposableList) {
                dispose(disposable);
            }
        }
    }

}
