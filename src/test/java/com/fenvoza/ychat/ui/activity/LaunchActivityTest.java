/*
 * Checks a cold start with no saved login: the launch screen must end on LoginActivity, and
 * tapping login with the fields left empty must start nothing.
 */
package com.fenvoza.ychat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void withNoSavedLoginTheLoginScreenOpens() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances the main looper by five seconds of virtual time, so any delayed step in the
        // launch screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(launch).getNextStartedActivity();
        // Other started activities are skipped until the login one appears. If it never appears,
        // next ends as null and the assertion below throws.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(launch).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(com.fenvoza.ychat.R.id.login_btn_login).performClick();
        // No activity is started, so the login was refused.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
