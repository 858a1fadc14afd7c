package com.fenvoza.ychat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for work on other threads, running the main looper's tasks meanwhile. */
public final class Await {
    private Await() {
    }

    public static void until(String what, int millis, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < millis / 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The next intent from this screen that opens the given one, waited for up to six seconds. */
    public static Intent started(Activity from, Class<?> screen) {
        for (int i = 0; i < 600; i++) {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (screen.getName().equals(intent.getComponent().getClassName())) return intent;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not opened from " + from.getClass().getSimpleName());
    }
}
