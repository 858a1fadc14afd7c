/*
 * Checks that the client logs in again after the server goes away and comes back, and that a
 * connectivity broadcast makes CoreService run a connection check.
 */
package com.fenvoza.ychat.core.session;

import com.fenvoza.ychat.Await;
import static org.junit.Assert.assertTrue;


import android.content.Intent;
import android.net.ConnectivityManager;

import com.fenvoza.ychat.core.center.StatusBus;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {

    /**
     * Counts how often the code appears, so times = 2 means a second login succeeded. The 15 s
     * limit allows time for a reconnect.
     */
    private static void await(List<Integer> codes, int code, int times) throws InterruptedException {
        Await.until(code + " x" + times + " not in " + codes, 15000,
                () -> codes.stream().filter(c -> c == code).count() >= times);
    }

    @Test
    public void aDroppedConnectionIsNoticedAndTheClientLogsInAgain() throws Exception {
        DataManager.getInstance().reset();
        List<Integer> codes = new CopyOnWriteArrayList<>();
        LoginManager.getInstance().getLoginSubject().subscribe(codes::add);
        // CoreService must be running for the dropped connection to be noticed and acted on.
        Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
        // Fixed ports are used so that the replacement server below listens where the client last
        // connected.
        StandInServer server = new StandInServer("stubs/server.txt", "127.0.0.1", 2074, 2075);
        try {
            LoginManager.getInstance().login("127.0.0.1", "alice", "123456");
            await(codes, 70000, 1);
            server.stop();
            // A new server on the same ports stands in for the one stopped just above.
            server = new StandInServer("stubs/server.txt", "127.0.0.1", 2074, 2075);
            await(codes, 70000, 2);
            assertTrue(ConnectionManager.getInstance().isOnline());
        } finally {
            // server was reassigned, so this stops whichever server is current.
            server.stop();
        }
    }

    @Test
    public void theNetworkChangeBroadcastStartsAConnectionCheck() throws Exception {
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        // Subscribed before the service starts, so the status from the broadcast is caught.
        StatusBus.getInstance().getSubject().subscribe(statuses::add);
        Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
        // the first broadcast after registering is the sticky current state, and is skipped
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(statuses, 75010, 1);
    }
}
