/*
 * Logs in to a StandInServer first with a wrong password and then with the right one, checking the
 * login result codes and the state DataManager keeps.
 */
package com.fenvoza.ychat.core.session;

import com.fenvoza.ychat.Await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import com.fenvoza.ychat.manager.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /**
     * A new server is made for each test and stopped in tearDown.
     */
    private StandInServer server;
    /**
     * Filled from the login subject's thread and polled by awaitCode, so it uses a copy-on-write
     * list.
     */
    private final List<Integer> codes = new CopyOnWriteArrayList<>();
    /**
     * Kept so tearDown can dispose it; LoginManager is a singleton, so otherwise subscriptions
     * would build up across tests.
     */
    private Disposable subscription;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer("stubs/server.txt", "127.0.0.1", 0, 0);
        // Reset so the self uid starts at 0 and the refusal check below means something.
        DataManager.getInstance().reset();
        subscription = LoginManager.getInstance().getLoginSubject().subscribe(codes::add);
    }

    @After
    public void tearDown() throws Exception {
        subscription.dispose();
        server.stop();
    }

    private void awaitCode(int code) throws InterruptedException {
        // The failure message lists every code seen, which shows what arrived instead.
        Await.until("no " + code + " in " + codes, 5000, () -> codes.contains(code));
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
        // loginWithPorts takes the server's ports directly, because this server is not bound to
        // fixed ones.
        LoginManager.getInstance().loginWithPorts("127.0.0.1", server.getTcpPort(), server.getUdpPort(), "alice", "wrong");
        awaitCode(50011);
        // A refused login leaves the self uid at its reset value of 0.
        assertEquals(0, DataManager.getInstance().getSelfUid());

        LoginManager.getInstance().loginWithPorts("127.0.0.1", server.getTcpPort(), server.getUdpPort(), "alice", "123456");
        awaitCode(70000);
        // The uid 1001 and the speak time of 50 are what the server's reply carries for alice.
        assertEquals(1001, DataManager.getInstance().getSelfUid());
        assertEquals(50, DataManager.chatSettings.speakTime);
        assertTrue(ConnectionManager.getInstance().isOnline());
    }
}
