/*
 * Returns milliseconds since boot, including deep sleep, for measuring intervals that clock
 * changes do not affect.
 */
package com.fenvoza.ychat.base.log;

import android.os.SystemClock;

public class Clock {
    public static long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }
}
