/*
 * Wraps one partial wake lock that keeps the CPU running while it is held: start acquires it, stop
 * releases it, and isRunning reports whether it is held.
 */
package com.fenvoza.ychat.base.system;

import android.content.Context;
import android.os.PowerManager;

/**
 * 保持唤醒：运行时持有 CPU 唤醒锁
 */
public class SystemFeature {
    private final PowerManager.WakeLock wakeLock;

    public SystemFeature(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ychat:keepWake");
    }

    public boolean isRunning() {
        return wakeLock.isHeld();
    }

    public void start() {
        // Acquired without a timeout, so the lock is held until stop releases it.
        wakeLock.acquire();
    }

    public void stop() {
        wakeLock.release();
    }
}
