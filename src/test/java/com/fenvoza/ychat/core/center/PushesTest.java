/*
 * Logs alice into the app against a StandInServer and has the server push five messages. After
 * each push it waits for the effect: the group changes, result codes arrive and the status text
 * changes. bob joins as a second peer so that a talk is in progress when the mic-loss push
 * arrives.
 */
package com.fenvoza.ychat.core.center;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvoza.ychat.Await;
import com.fenvoza.ychat.Peer;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.api.MessageCodec;
import com.fenvoza.ychat.device.audio.VoiceDataSender;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushesTest {

    @Test
    public void eachServerPushDoesWhatTheMessageCentreSays() throws Exception {
        StandInServer server = new StandInServer("stubs/server.txt", "127.0.0.1", 0, 0);
        // try-with-resources closes bob's peer connection even when an await fails.
        try (Peer bob = new Peer(server, "bob", 1002)) {
            Peer.logInApp(server, "alice");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView status = main.findViewById(R.id.status_text);
            // A copy-on-write list lets codes be added from the subject's thread while the await
            // lambdas read it.
            List<Integer> codes = new CopyOnWriteArrayList<>();
            // Subscribing before the first push makes sure no result code is missed.
            MessageCodec.getInstance().getResultSubject().subscribe(codes::add);

            assertTrue(server.push("current", "alice"));
            Await.until("moved to the next group", 3000, () -> "巡逻组".equals(DataManager.currentGroupName));
            assertTrue(server.push("reconfigure", "alice"));
            Await.until("back in the default group", 3000, () -> codes.contains(55080) && "调度组".equals(DataManager.currentGroupName));
            assertTrue(server.push("groups", "alice"));
            // lastIndexOf(50020) > indexOf(55090) holds only if some 50020 arrived after the first
            // 55090.
            Await.until("group list asked for again", 3000, () -> codes.contains(55090) && codes.lastIndexOf(50020) > codes.indexOf(55090));

            long now = SystemClock.uptimeMillis();
            View talk = main.findViewById(R.id.myprogress);
            // Only ACTION_DOWN is sent, so the talk button stays pressed while the mic-loss push
            // arrives.
            talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            bob.hear();
            assertTrue(server.push("lostmic", "alice"));
            Await.until("mic taken back", 3000, () -> "话权被释放".equals(status.getText().toString()));

            assertTrue(server.push("kickout", "alice"));
            Await.until("kicked out", 3000, () -> "被下线".equals(status.getText().toString()));
        } finally {
            // Runs even on failure, releasing the voice sender that the held talk button started.
            VoiceDataSender.getInstance().release();
            server.stop();
        }
    }
}
