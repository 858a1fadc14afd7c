/*
 * Plays another member's voice through the whole receive path. CoreService is started, bob takes
 * the mic and sends five PCM frames, and every AudioTrack write is recorded by a shadow listener.
 * The test checks the talker label, the last-talk panel after the mic is released, and that replay
 * writes the frames again on a new track while the old track is released.
 */
package com.fenvoza.ychat.ui.activity;

import static org.junit.Assert.assertEquals;

import android.media.AudioTrack;
import android.widget.TextView;

import com.fenvoza.ychat.Await;
import com.fenvoza.ychat.Peer;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.device.audio.LastVoicePlayer;
import com.fenvoza.ychat.model.protobuf.ReleaseMic;
import com.fenvoza.ychat.model.protobuf.RequestMic;
import com.fenvoza.ychat.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ListenTest {

    @Test
    public void anotherMembersVoiceIsPlayedTheTalkerShownAndReplayPlaysItAgain() throws Exception {
        // The list is copy-on-write because playback threads add to it while the test thread reads
        // it.
        List<Integer> played = new CopyOnWriteArrayList<>();
        // Records the byte length of every buffer that any AudioTrack writes.
        ShadowAudioTrack.addAudioDataListener((track, audioData, format) -> played.add(audioData.length));
        // The service is created and started by hand before login, with start flags 0 and start id
        // 1.
        Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
        StandInServer server = new StandInServer("stubs/server.txt", "127.0.0.1", 0, 0);
        try (Peer bob = new Peer(server, "bob", 1002)) {
            Peer.logInApp(server, "alice");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView talker = main.findViewById(R.id.status_text_left);

            // bob asks for the mic, and the screen's talker label must then show bob.
            bob.send(new RequestMic.Builder().uid(1002).build(), "06");
            Await.until("talker shown", 3000, () -> "bob".equals(talker.getText().toString()));
            // 3200 bytes hold 1600 16-bit samples. Only the odd byte of each pair is set, giving a
            // sine with a 40-sample period and a peak of 40 in that byte; for example, sample 10
            // gets 40 * sin(pi/2) = 40.
            byte[] pcm = new byte[3200];
            for (int i = 0; i < 1600; i++) {
                pcm[2 * i + 1] = (byte) (40 * Math.sin(2 * Math.PI * i / 40));
            }
            // Five identical frames, sent 50 ms apart.
            for (int i = 0; i < 5; i++) {
                bob.talk(pcm);
                Thread.sleep(50);
            }
            Await.until("voice played", 3000, () -> played.size() >= 5);
            // Releasing the mic ends bob's talk. The last-talker panel then fills in.
            bob.send(new ReleaseMic.Builder().gid(1).uid(1002).build(), "07");
            TextView last = main.findViewById(R.id.text_last_talker);
            TextView length = main.findViewById(R.id.text_last_length);
            Await.until("last talker", 3000, () -> "bob".equals(last.getText().toString()));
            assertEquals("1s", length.getText().toString());

            // live counts the buffers played while bob talked. Replay must write at least as many
            // again, so the total reaches at least twice live.
            int live = played.size();
            // The current track is kept so the test can check that replay releases it when a new
            // track replaces it.
            AudioTrack earlier = LastVoicePlayer.getInstance().track;
            main.findViewById(R.id.btn_replay).performClick();
            Await.until("replayed", 3000, () -> played.size() >= 2 * live);
            assertEquals("the replaced track is released", AudioTrack.STATE_UNINITIALIZED, earlier.getState());
            // Live and replayed buffers alike must keep the 3200-byte frame size.
            for (int size : played) assertEquals(3200, size);
        } finally {
            // Stops the server even when an assertion above has failed.
            server.stop();
        }
    }
}
