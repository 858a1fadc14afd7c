/*
 * Schedules one-shot wakeup alarms that come back as a package-local broadcast to a single static
 * listener. start lazily registers one shared receiver on the application context, sets the alarm
 * and tells the listener. The receiver passes on only alarms whose id equals the listener's
 * getAlarmId. All state is static and guarded by the class lock, and setListener must be called
 * before start.
 */
package com.fenvoza.ychat.base.system.time;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

/**
 * 单次闹钟：start 后经过 interval 毫秒（休眠中也会唤醒）调用监听器的 onReceive，需要重复时在
 * onReceive 里再次 start。
 */
public class MarsAlarm {
    private static final String ACTION = "com.fenvoza.ychat.MARS_ALARM";
    /**
     * Only one listener exists at a time; setting another replaces it for every pending alarm.
     */
    private static AlarmListener listener;
    private static BroadcastReceiver receiver;

    public static synchronized void setListener(AlarmListener alarmListener) {
        listener = alarmListener;
    }

    public static synchronized boolean start(long id, int interval, Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without a listener no alarm is set and false is returned.
        if (listener == null || alarmManager == null) {
            return false;
        }
        // Registered once and never unregistered, on the application context so it outlives the
        // caller's context.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    AlarmListener current = listener;
                    // An intent without an id reads as 0; any alarm whose id differs from the
                    // listener's current getAlarmId is dropped.
                    if (current != null && current.getAlarmId() == intent.getLongExtra("id", 0)) {
                        current.onReceive(intent);
                    }
                }
            };
            Context app = context.getApplicationContext();
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps
                // broadcasts from other apps out.
                app.registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(receiver, new IntentFilter(ACTION));
            }
        }
        // The elapsed-realtime clock counts deep sleep and ignores wall-clock changes; interval is
        // in milliseconds, so 30000 fires about 30 s later, and the system may defer an alarm set
        // this way.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval,
                pendingIntent(id, context));
        listener.onStart(id, interval);
        return true;
    }

    public static synchronized void stop(long id, Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent(id, context));
        }
        if (listener != null) {
            listener.onStop(id);
        }
    }

    private static PendingIntent pendingIntent(long id, Context context) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).putExtra("id", id);
        // The request code is the id cast to int, and FLAG_UPDATE_CURRENT reuses one PendingIntent
        // per request code, so starting the same id again replaces its alarm and stop cancels it;
        // ids must differ in their low 32 bits to get separate alarms.
        return PendingIntent.getBroadcast(context, (int) id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
