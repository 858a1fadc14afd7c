/*
 * Checks that, once the app's services start, the alarm manager's heartbeat alarm makes the client
 * send a heartbeat that the StandInServer answers.
 */
package com.fenvoza.ychat.core.session;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvoza.ychat.Await;
import com.fenvoza.ychat.Peer;
import com.fenvoza.ychat.api.MessageCodec;
import com.fenvoza.ychat.service2.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

/** In a class of its own: start-up runs once a JVM, and with it the heartbeat alarm starts. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Test
    public void theHeartbeatAlarmSendsAHeartbeatThatTheServerAnswers() throws Exception {
        StandInServer server = new StandInServer("stubs/server.txt", "127.0.0.1", 0, 0);
        try {
            Peer.logInApp(server, "alice");
            List<Integer> codes = new CopyOnWriteArrayList<>();
            // The subscription is made before the services start, so the answer code cannot arrive
            // before anyone is listening.
            MessageCodec.getInstance().getResultSubject().subscribe(codes::add);
            // With auto-schedule on, the shadow alarm manager fires alarms when the looper clock
            // moves past their times.
            ShadowAlarmManager.setAutoSchedule(true);
            AppInitializer.getInstance().startServices();
            // Moves the main looper clock on 60 seconds at once, which fires any heartbeat alarm
            // due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            // The server's answer comes back over a socket, so it is waited for in real time
            // rather than by idling the looper.
            Await.until("heartbeat answered", 5000, () -> codes.contains(55031));
        } finally {
            server.stop();
        }
    }
}
