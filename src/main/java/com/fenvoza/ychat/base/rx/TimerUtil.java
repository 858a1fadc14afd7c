package com.fenvoza.ychat.base.rx;

import a.a.c_2;

import java.util.concurrent.TimeUnit;

public class TimerUtil {

    /**
     * Built once at class load and shared by every caller of getOneSecondTimer.
     */
    public static final c_2<Long> oneSecondTimer = timer(1, TimeUnit.SECONDS);

    public static c_2<Long> getOneSecondTimer() {
        return oneSecondTimer;
    }

    public static c_2<Long> timer(long delay, TimeUnit unit) {
        c_2<Long> observable = c_2.a(delay, unit);

        return observable;
    }

}
