/*
 * Sends a broadcast through the application context, so callers need no Context of their own.
 */
package com.fenvoza.ychat.base.log.system;

import android.content.Intent;

import com.fenvoza.ychat.base.log.context.AppContextHolder;

/**
 * 以 Application Context 发送广播
 */
public class BroadcastSender {

    public static void send(Intent intent) {
        AppContextHolder.getContext().sendBroadcast(intent);
    }
}
