/*
 * Checks that an exception nobody catches opens DefaultErrorActivity, and that the restart button
 * on that screen opens LaunchActivity.
 */
package com.fenvoza.ychat.app.crash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fenvoza.ychat.Await;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {

    @Test
    public void anUncaughtExceptionOpensTheCrashScreenAndRestartOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The handler must be installed before the crashing thread runs, or the exception never
        // reaches it.
        CrashHandler.install(app);
        Await.exitStatus(() -> {
            // The exception is thrown on a fresh thread, so it goes to the default
            // uncaught-exception handler and does not fail the test thread.
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("crash");
            });
            crashing.start();
            // join waits until the handler has finished, so the started activity is already queued
            // when it is read below.
            crashing.join();
        });
        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), crash.getComponent().getClassName());

        // The screen is built from the captured crash intent, so it gets whatever extras the
        // handler put there.
        DefaultErrorActivity screen = Robolectric.buildActivity(DefaultErrorActivity.class, crash).setup().get();
        Await.exitStatus(() -> screen.findViewById(R.id.customactivityoncrash_error_activity_restart_button).performClick());
        assertEquals(LaunchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
