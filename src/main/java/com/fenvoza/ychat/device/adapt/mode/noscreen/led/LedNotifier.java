/*
 * Drives device LEDs either through a model-specific broadcast or through a lights-only
 * notification. notifyLight always cancels the notification under its fixed id first, then posts a
 * new one for modes 1 to 4, so each call replaces the previous light state.
 */
package com.fenvoza.ychat.device.adapt.mode.noscreen.led;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenvoza.ychat.base.util.system.device.DeviceInfo;
import com.fenvoza.ychat.base.log.context.AppContextHolder;
import com.fenvoza.ychat.base.log.system.BroadcastSender;

/**
 * 使用通知的方式控制LED灯
 */
public class LedNotifier {
    /**
     * 设置常亮
     */
    public static void turnOnLight() {
        // Only the T105 model gets the broadcast; every other model is left unchanged.
        String model = DeviceInfo.getModel();

        if ("T105".equals(model)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.gpswitch");
            intent.putExtra("keycode", 1);
            intent.putExtra("mode", 1);
            BroadcastSender.send(intent);
        }
    }

    /**
     * 设置灯光模式
     */
    public static void showLedStatus(int mode) {
        DeviceInfo.getModel();

        notifyLight(mode);
    }

    /**
     * 通过通知控制LED灯：1绿灯常亮，2红灯常亮，3蓝灯快闪，4蓝灯慢闪，其他值只取消当前通知
     */
    public static void notifyLight(int mode) {
        NotificationManager ledNfcMgr =
                (NotificationManager) AppContextHolder.getContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first means an unsupported mode, which returns before notify, leaves the LED
        // off.
        ledNfcMgr.cancel(19790529);

        Notification n = new Notification();

        if (mode == 1) {
            n.ledARGB = 0xFF00FF00;
            n.ledOnMS = 1;
            n.ledOffMS = 0;
        } else if (mode == 2) {
            n.ledARGB = 0xFFFF0000;
            n.ledOnMS = 1;
            n.ledOffMS = 0;
        } else if (mode == 3) {
            n.ledARGB = 0xFF0000FF;
            n.ledOnMS = 400;
            n.ledOffMS = 400;
        } else {
            if (mode != 4) {
                if (mode == 0) {
                    n.ledOnMS = 0;
                    n.ledOffMS = 0;
                }
                return;
            }
            // Mode 4 blinks 1000 ms on and 4000 ms off, a 5 s cycle, against mode 3's 400/400 ms,
            // an 800 ms cycle.
            n.ledARGB = 0xFF0000FF;
            n.ledOnMS = 1000;
            n.ledOffMS = 4000;
        }

        // Without this flag the ledARGB and timing fields are ignored.
        n.flags = Notification.FLAG_SHOW_LIGHTS;
        ledNfcMgr.notify(19790529, n);
    }
}
