/*
 * Receiver shared by every PTT action registration. It logs the action of each broadcast, then
 * hands the whole intent to PttReceiverManager, which decides whether it is a press or a release.
 */
package com.fenvoza.ychat.device.ptt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvoza.ychat.base.log.YLog;

/**
 * PTT键广播接收器
 */
public class PTTReceiver extends BroadcastReceiver {
    private static PTTReceiver instance = new PTTReceiver();

    public static PTTReceiver getInstance() {
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        YLog.info("PTTReceiver-->收到广播，广播Action为：" + ((intent == null) ? "null" : intent.getAction()));
        PttReceiverManager.getInstance().onIntentReceived(context, intent);
    }
}
