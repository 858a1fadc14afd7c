/*
 * Helpers for opening the login screen: flags that make it the only activity of a fresh task, and
 * whether the current app mode needs a login timer.
 */
package com.fenvoza.ychat.ui.helper;

import android.content.Intent;

import com.fenvoza.ychat.device.adapt.mode.AppModeManager;

public class LaunchUtil {

    /**
     * 登录页作为新任务的唯一界面打开
     */
    public static Intent addLoginFlags(Intent intent) {
        // addFlags returns the same intent, so callers can chain the call.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * 有屏模式才有登录页可退回，才需要自动登录超时计时
     */
    public static boolean needsLoginTimer() {
        return AppModeManager.getInstance().needsScreen();
    }
}
