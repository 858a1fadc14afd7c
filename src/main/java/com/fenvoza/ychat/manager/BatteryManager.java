/*
 * Tracks battery charge from the system battery-changed broadcast and raises a low-battery event.
 * After registerBatteryReceiver, each broadcast goes through the EmptyReceiver callback into
 * handleBatteryIntent. That method stores level and scale through setBattery and, at a level of 15
 * or below while not charging, publishes a status code at most once per ten-minute window.
 * getBatteryText turns the stored pair into a percentage string on demand.
 */
package com.fenvoza.ychat.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenvoza.ychat.base.receiver.EmptyReceiver;
import com.fenvoza.ychat.base.log.Clock;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.log.context.AppContextHolder;
import com.fenvoza.ychat.core.center.StatusBus;

public class BatteryManager {
    private static BatteryManager instance = new BatteryManager();
    //电池电量
    private int level = 0, scale = 100;
    //电池显示文字
    private String batteryText = "";
    /**
     * Elapsed-time mark of the last low-battery publish. It is also set in the constructor, so no
     * alert can fire during the first ten minutes after the singleton is created.
     */
    private long lastCheckTime = 0L;

    private EmptyReceiver batteryReceiver = new EmptyReceiver();
    /**
     * Forwards every broadcast the receiver gets into handleBatteryIntent.
     */
    private EmptyReceiver.ReceiverCallback receiverCallback = new EmptyReceiver.ReceiverCallback() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleBatteryIntent(context, intent);
        }
    };

    private BatteryManager() {
        batteryReceiver.setCallback(receiverCallback);
        lastCheckTime = Clock.elapsedMillis();
    }

    public static BatteryManager getInstance() {
        return instance;
    }

    private void onLowBattery(int level) {
        // Resets the ten-minute window before publishing, so the next alert needs another full ten
        // minutes of low battery.
        lastCheckTime = Clock.elapsedMillis();
        StatusBus.getInstance().publish(31020);
    }

    private void handleBatteryIntent(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case Intent.ACTION_BATTERY_CHANGED:
                        YLog.info("MyBatteryManager-->onKeyReceive-->电池，action=" + action);
                        int level = intent.getIntExtra("level", 0);
                        int scale = intent.getIntExtra("scale", 100);
                        YLog.info("MyBatteryManager-->onKeyReceive-->电池，level=" + level + "\tscale=" + scale);
                        // A missing level extra defaults to 0, so such a broadcast, or one with a
                        // zero scale, leaves the previously stored pair unchanged.
                        if (level > 0 && scale > 0) {
                            setBattery(level, scale);
                            if (level <= 15) {
                                //电量不超过15才会进入此分支 电池在充电则无需提醒
                                long milliSecondsSinceBoot = Clock.elapsedMillis();
                                int status = intent.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_UNKNOWN);
                                YLog.info("MyBatteryManager-->onKeyReceive-->电池，milliSecondsSinceBoot="
                                        + milliSecondsSinceBoot + "\tlastTime=" + lastCheckTime);
                                // Example: with the mark at 1,000,000 ms, a broadcast at 1,500,000
                                // gives 500,000, which is not above 600,000, so no alert fires. At
                                // 1,700,000 the gap is 700,000, the alert fires and the mark
                                // moves.
                                if (milliSecondsSinceBoot - lastCheckTime > 10 * 60 * 1000) {
                                    // Charging only suppresses the alert and does not move the
                                    // mark, so an alert can fire on the first low broadcast after
                                    // the charger is removed.
                                    if (status != android.os.BatteryManager.BATTERY_STATUS_CHARGING) {
                                        onLowBattery(level);
                                    }
                                }
                            }

                        }

                        break;

                    default:
                        YLog.info("MyBatteryManager-->onKeyReceive-->"
                                + "default，action=" + action);
                }
            }
        }
    }

    public void setBattery(int level, int scale) {
        // Locks on the class object, so writes from different instances or threads that also lock
        // it cannot interleave level and scale.
        synchronized (BatteryManager.class) {
            this.level = level;
            this.scale = scale;
        }
    }

    public void registerBatteryReceiver() {
        // Because the battery broadcast is sticky, the current battery state is delivered to the
        // receiver right after registration.
        AppContextHolder.getContext().registerReceiver(batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        YLog.debug("MyBatteryManager-->registerBatteryBroadcast-->注册完成");
    }

    public String getBatteryText() {
        if (level > 0 && scale > 0) {
            // The multiplication comes before the integer division to keep precision. Example:
            // level 45, scale 50 gives 4500 / 50 = 90, so the text reads 90%. Without a valid
            // pair, the previously built text is returned unchanged.
            batteryText = "电量：" + 100 * level / scale + "%";
        }
        return batteryText;
    }
}
