/*
 * Supplies RxJava interval Observables that emit Long ticks counting up from 0, plus one shared
 * one-second instance.
 */
package com.fenvoza.ychat.base.rx;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class TimerUtil {

    /**
     * Built once at class load; interval is cold, so each subscriber starts its own count from 0.
     */
    public static final Observable<Long> oneSecondTimer = timer(1, TimeUnit.SECONDS);

    public static Observable<Long> getOneSecondTimer() {
        return oneSecondTimer;
    }

    public static Observable<Long> timer(long delay, TimeUnit unit) {
        Observable<Long> observable = Observable.interval(delay, unit);

        return observable;
    }

}
