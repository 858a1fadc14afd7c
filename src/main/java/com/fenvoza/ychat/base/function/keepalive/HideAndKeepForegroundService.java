/*
 * A short-lived service that briefly claims a foreground notification id, then drops it so the
 * notification under that id is removed; it keeps no state and ends itself on every start.
 */
package com.fenvoza.ychat.base.function.keepalive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvoza.ychat.base.util.ui.NotificationUtil;

/**
 * 以 CoreService 的前台通知 id 进入前台后立即退出并移除该通知，CoreService 保持前台而不显示
 * 启动中的图标。
 */
public class HideAndKeepForegroundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The id must match CoreService's notification; stopForeground(true) then removes that
        // notification, and START_NOT_STICKY keeps the system from restarting this service.
        startForeground(2318735, NotificationUtil.buildLaunchNotification(this, "启动中……"));
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }
}
