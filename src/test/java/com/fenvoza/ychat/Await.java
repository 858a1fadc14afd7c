/*
 * Test helpers that block the test thread while the Robolectric main looper keeps running, so that
 * work posted from background threads gets delivered. They poll a condition, wait for a started
 * activity, or trap System.exit.
 */
package com.fenvoza.ychat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Waits for work on other threads, running the main looper's tasks meanwhile. */
public final class Await {
    private Await() {
    }

    public static void until(String what, int millis, BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms, so millis 5000 allows up to 500 rounds. The assert below checks once
        // more, so a condition met during the last sleep still passes.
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
            // Intents for other screens are consumed and skipped.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (screen.getName().equals(intent.getComponent().getClassName())) return intent;
            }
            // idleFor also advances the looper's clock by 10 ms, so posts delayed by less than the
            // six seconds fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Wrapped because this method declares no checked exceptions.
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not opened from " + from.getClass().getSimpleName());
    }

    public interface Action {
        void run() throws Exception;
    }

    /**
     * Runs the action with System.exit trapped (it would end the test JVM) and returns the status
     * the app exited with, -1 if it did not, once the exit has been asked for or three seconds
     * have passed.
     */
    @SuppressWarnings("removal")
    public static int exitStatus(Action action) throws Exception {
        AtomicInteger status = new AtomicInteger(-1);
        SecurityManager before = System.getSecurityManager();
        // checkPermission is a no-op so that everything stays permitted, including putting the
        // previous manager back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // The code is recorded before throwing, so an exit called on another thread is
                // still seen by the wait loop below, even though the exception only unwinds that
                // thread.
                status.set(code);
                throw new SecurityException("exit trapped");
            }
        });
        try {
            action.run();
            // Waits up to 300 rounds of 10 ms for an exit that happens later.
            for (int i = 0; i < 300 && status.get() == -1; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (SecurityException trapped) {
            // the exit, thrown back through the caller
        } finally {
            System.setSecurityManager(before);
        }
        return status.get();
    }
}
