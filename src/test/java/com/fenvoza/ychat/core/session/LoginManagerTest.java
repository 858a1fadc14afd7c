package com.fenvoza.ychat.core.session;

import com.fenvoza.ychat.Await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.fenvoza.ychat.api.MessageCodec;
import com.fenvoza.ychat.api.PacketBuilder;
import com.fenvoza.ychat.codec.evrc.EvrcCodec;
import com.fenvoza.ychat.model.protobuf.EnterGroup;
import com.fenvoza.ychat.model.protobuf.Login;
import com.fenvoza.ychat.model.protobuf.RequestMic;

import com.fenvoza.ychat.manager.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private StandInServer server;
    private final List<Integer> codes = new CopyOnWriteArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer("stubs/server.txt", "127.0.0.1", 0, 0);
        DataManager.getInstance().reset();
        subscription = LoginManager.getInstance().getLoginSubject().subscribe(codes::add);
    }

    @After
    public void tearDown() throws Exception {
        subscription.dispose();
        server.stop();
    }

    private void awaitCode(int code) throws InterruptedException {
        Await.until("no " + code + " in " + codes, 5000, () -> codes.contains(code));
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
        LoginManager.getInstance().loginWithPorts("127.0.0.1", server.getTcpPort(), server.getUdpPort(), "alice", "wrong");
        awaitCode(50011);
        assertEquals(0, DataManager.getInstance().getSelfUid());

        LoginManager.getInstance().loginWithPorts("127.0.0.1", server.getTcpPort(), server.getUdpPort(), "alice", "123456");
        awaitCode(70000);
        assertEquals(1001, DataManager.getInstance().getSelfUid());
        assertEquals(50, DataManager.audioConfig.speakTime);
        assertTrue(ConnectionManager.getInstance().isOnline());
    }

    @Test
    public void anotherMembersVoiceIsRelayedDecodedAndPlayed() throws Exception {
        // every write is one decoded packet (a test's application subscribes the same singletons
        // again, so a packet may be played once per earlier test in this JVM)
        List<Integer> played = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, audioData, format) -> played.add(audioData.length));
        LoginManager.getInstance().loginWithPorts("127.0.0.1", server.getTcpPort(), server.getUdpPort(), "alice", "123456");
        awaitCode(70000);
        awaitCode(25110);

        MessageCodec codec = MessageCodec.getInstance();
        try (Socket bob = new Socket("127.0.0.1", server.getTcpPort()); DatagramSocket bobVoice = new DatagramSocket()) {
            OutputStream out = bob.getOutputStream();
            out.write(codec.buildPacket(new Login.Builder().account("bob").password("123456").platform("Android").device("test").build(), "01"));
            out.write(codec.buildPacket(new EnterGroup.Builder().gid(1).build(), "04"));
            out.write(codec.buildPacket(new RequestMic.Builder().uid(1002).build(), "06"));
            Thread.sleep(300);
            byte[] pcm = new byte[3200];
            for (int i = 0; i < 1600; i++) {
                pcm[2 * i + 1] = (byte) (40 * Math.sin(2 * Math.PI * i / 40));
            }
            byte[] packet = PacketBuilder.buildPacket(EvrcCodec.encode(pcm), 1002);
            bobVoice.send(new DatagramPacket(packet, packet.length, new InetSocketAddress("127.0.0.1", server.getUdpPort())));
            Await.until("nothing played", 3000, () -> !played.isEmpty());
        }
        for (int length : played) {
            assertEquals(3200, length);
        }
    }
}
