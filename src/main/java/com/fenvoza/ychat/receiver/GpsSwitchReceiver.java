/*
 * On any broadcast, ignores the intent and asks GpsManager to schedule a delayed check of the GPS
 * switch.
 */
package com.fenvoza.ychat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvoza.ychat.manager.GpsManager;

public class GpsSwitchReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GpsManager.getInstance().checkGpsSwitchDelayed();
    }

}
