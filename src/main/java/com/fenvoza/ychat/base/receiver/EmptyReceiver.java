/*
 * A broadcast receiver that forwards each broadcast to one settable callback; registering the
 * receiver is left to the caller.
 */
package com.fenvoza.ychat.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 把收到的广播交给回调处理的接收器
 */
public class EmptyReceiver extends BroadcastReceiver {
    private ReceiverCallback callback;

    public interface ReceiverCallback {
        void onReceive(Context context, Intent intent);
    }

    public void setCallback(ReceiverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no callback set, broadcasts are dropped silently; setting a new callback replaces
        // the old one.
        if (callback != null) {
            callback.onReceive(context, intent);
        }
    }
}
