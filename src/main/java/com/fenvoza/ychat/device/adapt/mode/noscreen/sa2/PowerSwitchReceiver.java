/*
 * Broadcast receiver shared by every power-key registration. Each broadcast is first forwarded to
 * PowerSwitchManager to start keep-alive. While the app is not in the foreground, it also
 * publishes a status event on StatusBus.
 */
package com.fenvoza.ychat.device.adapt.mode.noscreen.sa2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.system.AppUtils;
import com.fenvoza.ychat.base.log.context.AppContextHolder;
import com.fenvoza.ychat.core.center.StatusBus;

/**
 * 电源键广播接收器
 */
public class PowerSwitchReceiver extends BroadcastReceiver {
    private static PowerSwitchReceiver instance = new PowerSwitchReceiver();

    public static PowerSwitchReceiver getInstance() {
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Forwarding comes before logging, so keep-alive is started even when the intent is null.
        PowerSwitchManager.getInstance().onReceiveEvent(context, intent);
        YLog.debug("PowerSwitchReceiver-->onReceive-->intent.toString()=" + ((intent == null) ? "NULL" : intent.toString()));
        // Status 70001 is published only while the app is in the background. In the foreground the
        // broadcast just starts keep-alive.
        if (!AppUtils.isAppForeground(AppContextHolder.getContext())) {
            StatusBus.getInstance().publish(70001);
        }
    }
}
