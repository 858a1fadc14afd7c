/*
 * Defines the callbacks MarsAlarm makes on start, stop and delivery, plus the id it compares with
 * each incoming alarm.
 */
package com.fenvoza.ychat.base.system.time;

import android.content.Intent;

/**
 * MarsAlarm 的回调
 */
public interface AlarmListener {
    long getAlarmId();

    void onStop(long id);

    void onStart(long id, int intervalSeconds);

    void onReceive(Intent intent);
}
