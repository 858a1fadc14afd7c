/*
 * Checks that, in a mode without a screen, key broadcasts move the user to the second channel and
 * start a temporary call that another peer receives, and that a second key press ends the key
 * mode.
 */
package com.fenvoza.ychat.device.adapt.keymode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvoza.ychat.Await;
import com.fenvoza.ychat.Peer;
import com.fenvoza.ychat.device.adapt.mode.AppModeManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.protobuf.TempCallArrived;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Runs on the app stamped with the channel NoScreen_Normal (surefire's no-screen-test run). */
@RunWith(RobolectricTestRunner.class)
public class NoScreenModeTest {

    /**
     * Sends a key as a broadcast carrying the keycode, then idles the main looper so the receivers
     * run before the next step.
     */
    private static void key(String action, int keycode) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra("keycode", keycode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keysSwitchTheChannelAndStartAndEndAKeyTemporaryCall() throws Exception {
        // Fails early if the build's channel picked a mode that needs a screen, since the keys
        // below are only tested without one.
        assertFalse("the channel chose a mode without a screen", AppModeManager.getInstance().needsScreen());
        StandInServer server = new StandInServer("stubs/server.txt", "127.0.0.1", 0, 0);
        try (Peer bob = new Peer(server, "bob", 1002)) {
            Peer.logInApp(server, "alice");

            // The channel key comes first; the group name is only checked after PTT has been
            // pressed too.
            key("android.intent.action.limitChannelKey", 2);
            Thread.sleep(1000);
            key("android.intent.action.PTT", 1);
            Await.until("second channel entered", 3000, () -> "巡逻组".equals(DataManager.currentGroupName));

            key("android.intent.action.button2Key", 2);
            Thread.sleep(500);
            key("android.intent.action.PTT", 1);
            // bob's peer waits up to 3 s for a message of type "CC" and decodes it as
            // TempCallArrived, whose caller must be alice.
            assertEquals("alice", TempCallArrived.ADAPTER.decode(bob.await("CC", 3000)).calling_name);
            // Pressing the same button2 key again leaves key mode.
            key("android.intent.action.button2Key", 2);
            assertFalse(KeyPressedManager.getInstance().isKeyModeActive());
        } finally {
            server.stop();
        }
    }
}
