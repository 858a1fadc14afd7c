/*
 * Answers three separate questions about runtime state through system services. They are whether
 * the user has unlocked the device since boot, whether the active network is connected, and
 * whether this app's main process is in the foreground. Apart from the pre-N unlock case, a
 * missing system service counts as a negative answer.
 */
package com.fenvoza.ychat.base.util.system;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.UserManager;

import java.util.List;

/**
 * 系统与应用状态
 */
public class AppUtils {

    /**
     * 开机后系统界面是否已可用（用户已解锁）
     */
    public static boolean isUiStarted(Context context) {
        // UserManager.isUserUnlocked exists only from API 24 (N). Earlier versions have no
        // locked-after-boot state, so they count as started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager != null && userManager.isUserUnlocked();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 本应用的进程是否在前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only a process whose name exactly equals the package name counts, so a secondary
                // process with a ':' suffix never matches.
                if (process.processName.equals(context.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
