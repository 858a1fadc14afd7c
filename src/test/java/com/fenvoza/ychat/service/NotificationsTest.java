/*
 * Starts CoreService and checks its foreground notification, then follows the ToolsService it
 * started. It checks that ToolsService's status notification and the LED notification follow bob's
 * RequestMic and ReleaseMic while alice is logged in.
 */
package com.fenvoza.ychat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenvoza.ychat.Await;
import com.fenvoza.ychat.Peer;
import com.fenvoza.ychat.model.protobuf.ReleaseMic;
import com.fenvoza.ychat.model.protobuf.RequestMic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void theServicesNotificationsShowTheStatusAndTheLedFollowsAnotherMembersTalk() throws Exception {
        CoreService core = Robolectric.buildService(CoreService.class).create().startCommand(0, 1).get();
        // The first foreground notification shows the starting text.
        assertEquals("启动中……", shadowOf(shadowOf(core).getLastForegroundNotification()).getContentText());
        // FLAG_ONGOING_EVENT must be set, so the user cannot swipe the notification away.
        assertTrue("ongoing", (shadowOf(core).getLastForegroundNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Several services may be started; the queue is popped until the ToolsService intent is
        // found.
        Intent tools = shadowOf(core).getNextStartedService();
        while (!ToolsService.class.getName().equals(tools.getComponent().getClassName())) tools = shadowOf(core).getNextStartedService();
        // ToolsService is built from the intent CoreService sent, so it gets that intent's extras.
        ToolsService status = Robolectric.buildService(ToolsService.class, tools).create().startCommand(0, 1).get();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StandInServer server = new StandInServer("stubs/server.txt", "127.0.0.1", 0, 0);
        try (Peer bob = new Peer(server, "bob", 1002)) {
            Peer.logInApp(server, "alice");
            // bob asks for the mic as message type "06", which alice's client receives as another
            // member talking.
            bob.send(new RequestMic.Builder().uid(1002).build(), "06");
            Await.until("status notification", 3000, () -> "状态：bob(正在讲话)".equals(String.valueOf(
                    shadowOf(shadowOf(status).getLastForegroundNotification()).getContentText())));
            // The LED is read from notification id 19790529; its ARGB must be opaque green while
            // bob talks.
            assertEquals("green while another member talks", 0xFF00FF00, shadowOf(notifications).getNotification(19790529).ledARGB);
            bob.send(new ReleaseMic.Builder().gid(1).uid(1002).build(), "07");
            // After bob releases with message type "07", the same notification's LED off-time
            // becomes 4000 ms.
            Await.until("slow blue when idle", 3000, () -> shadowOf(notifications).getNotification(19790529).ledOffMS == 4000);
        } finally {
            server.stop();
        }
    }
}
