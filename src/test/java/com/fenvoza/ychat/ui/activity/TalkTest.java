/*
 * Talk path tests against a StandInServer with bob connected as a Peer. Holding the talk view, or
 * sending a brand's PTT-down broadcast, must send a voice packet to bob. Releasing, or the PTT-up
 * broadcast, must send C8. The tones are checked through the shadow of SoundPoolPlayer's pool, and
 * the recorder singleton is released after every test.
 */
package com.fenvoza.ychat.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvoza.ychat.Await;
import com.fenvoza.ychat.Peer;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.audio.sound.SoundPoolPlayer;
import com.fenvoza.ychat.device.audio.VoiceDataSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TalkTest {
    private StandInServer server;

    /**
     * Dispatches a single MotionEvent at (10, 10) with no meta state, so the view's own touch
     * handling runs.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Before
    public void startServer() throws Exception {
        // alice logs in inside each test, after bob has joined.
        server = new StandInServer("stubs/server.txt", "127.0.0.1", 0, 0);
    }

    @After
    public void stopRecording() throws Exception {
        // VoiceDataSender is a shared instance, so it is released here so that recording does not
        // carry into the next test.
        VoiceDataSender.getInstance().release();
        server.stop();
    }

    /**
     * Reads the static soundPool field by reflection (get(null)) and asks its shadow whether the
     * given resource id was played. A reflection failure is rethrown unchecked.
     */
    private static boolean tonePlayed(int id) {
        try {
            Field pool = SoundPoolPlayer.class.getDeclaredField("soundPool");
            pool.setAccessible(true);
            return shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void holdingTheTalkControlSendsVoiceToTheGroupAndReleasingFreesTheMic() throws Exception {
        try (Peer bob = new Peer(server, "bob", 1002)) {
            Peer.logInApp(server, "alice");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View talk = main.findViewById(R.id.myprogress);
            // Pressing the talk control must make a packet reach bob.
            touch(talk, MotionEvent.ACTION_DOWN);
            assertTrue("a voice packet, not a heartbeat", bob.hear().getLength() > 21);
            assertTrue("the granted tone, index 0 of ResourceIds", tonePlayed(2131165193));

            // Lifting the finger must send C8 to bob and then play the second tone.
            touch(talk, MotionEvent.ACTION_UP);
            bob.await("C8", 3000);
            Await.until("the idle tone, index 1", 3000, () -> tonePlayed(2131165191));
        }
    }

    @Test
    public void aBrandsPttBroadcastsDriveTalkDownAndUp() throws Exception {
        // The brand is set before login so the app responds to the PTT broadcasts sent below.
        ShadowBuild.setBrand("alps");
        try (Peer bob = new Peer(server, "bob", 1002)) {
            Peer.logInApp(server, "alice");
            // The down broadcast alone, with no screen open, must start sending voice.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.ntdj.ptt_down"));
            assertTrue("a voice packet", bob.hear().getLength() > 21);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.ntdj.ptt_up"));
            bob.await("C8", 3000);
        }
    }
}
