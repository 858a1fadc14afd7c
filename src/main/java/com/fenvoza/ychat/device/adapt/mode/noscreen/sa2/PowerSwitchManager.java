/*
 * Singleton that ties power-key broadcasts to a keep-alive job. registerPowerSwitchBroadcast
 * subscribes the shared PowerSwitchReceiver to every power-off action from KeyActionProvider, then
 * schedules KeepAliveManager's job. Each broadcast reaches onReceiveEvent, which starts
 * KeepAliveManager. When the scheduled job starts, onStartJob asks ResetManager to release
 * resources. Both job callbacks always return true.
 */
package com.fenvoza.ychat.device.adapt.mode.noscreen.sa2;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenvoza.ychat.base.function.keepalive.KeepAliveManager;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.log.context.AppContextHolder;
import com.fenvoza.ychat.device.adapt.keymode.KeyActionProvider;
import com.fenvoza.ychat.manager.ResetManager;

/**
 * 电源键（关机）管理类
 */
public class PowerSwitchManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static PowerSwitchManager instance = new PowerSwitchManager();


    private PowerSwitchManager() {
    }

    public static PowerSwitchManager getInstance() {
        return instance;
    }

    /**
     * params.toString() is called without a null check, so a null params throws here before
     * resources are released.
     */
    public boolean onStartJob(JobParameters params) {
        YLog.info("PowerSwitchManager-->doOnStartJob()" + params.toString());
        ResetManager.getInstance().releaseResources();
        return true;
    }

    public boolean onReceiveEvent(Context context, Intent intent) {
        YLog.info("PowerSwitchManager-->doOnReceiveOn()-->intent=" + ((intent == null) ? "NULL" : intent.toString()));
        //启动后台进程
        KeepAliveManager.getInstance().start(context);
        return true;
    }

    /**
     * 注册电源键广播
     */
    public void registerPowerSwitchBroadcast() {
        Context context = AppContextHolder.getContext();
        String[] actions = KeyActionProvider.getPowerOffActions();
        // A null or empty action list registers nothing and also skips scheduling the keep-alive
        // job.
        if (null != actions && actions.length > 0) {
            for (String action : actions) {
                // One IntentFilter per action, all pointing at the same receiver instance, so
                // every power-off action ends in the same onReceive.
                context.registerReceiver(PowerSwitchReceiver.getInstance(), new IntentFilter(action));
            }
            YLog.info("PowerSwitchManager-->registerPowerSwitchBroadcast-->注册完成");
            KeepAliveManager.getInstance().schedule();
        }
    }

    public boolean onStopJob(JobParameters params) {
        YLog.info("PowerSwitchManager-->doOnStopJob()" + params.toString());
        return true;
    }
}
