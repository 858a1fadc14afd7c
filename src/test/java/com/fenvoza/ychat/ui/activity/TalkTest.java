package com.fenvoza.ychat.ui.activity;

import com.fenvoza.ychat.Await;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.api.MessageCodec;
import com.fenvoza.ychat.api.PacketBuilder;
import com.fenvoza.ychat.core.session.LoginManager;
import com.fenvoza.ychat.device.audio.VoiceDataSender;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.protobuf.EnterGroup;
import com.fenvoza.ychat.model.protobuf.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TalkTest {

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Before
    public void realTimeMicrophone() {
        // a microphone gives 16000 bytes a second; Robolectric's would answer at once
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                SystemClock.sleep(sizeInBytes / 16);
                return sizeInBytes;
            }
        });
    }

    @After
    public void stopRecording() {
        VoiceDataSender.getInstance().release();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void holdingTheTalkControlSendsVoiceToTheGroupAndReleasingFreesTheMic() throws Exception {
        StandInServer server = new StandInServer("stubs/server.txt", "127.0.0.1", 0, 0);
        try (Socket bob = new Socket("127.0.0.1", server.getTcpPort()); DatagramSocket bobVoice = new DatagramSocket()) {
            DataManager.getInstance().reset();
            List<Integer> codes = new CopyOnWriteArrayList<>();
            LoginManager.getInstance().getLoginSubject().subscribe(codes::add);
            LoginManager.getInstance().loginWithPorts("127.0.0.1", server.getTcpPort(), server.getUdpPort(), "alice", "123456");
            Await.until("logged in", 5000, () -> codes.contains(70000) && DataManager.currentGroup != null);

            MessageCodec codec = MessageCodec.getInstance();
            OutputStream out = bob.getOutputStream();
            out.write(codec.buildPacket(new Login.Builder().account("bob").password("123456").platform("Android").device("test").build(), "01"));
            out.write(codec.buildPacket(new EnterGroup.Builder().gid(1).build(), "04"));
            byte[] heartbeat = PacketBuilder.buildPong(1002);
            bobVoice.send(new DatagramPacket(heartbeat, heartbeat.length, new InetSocketAddress("127.0.0.1", server.getUdpPort())));
            Thread.sleep(300);

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View talk = main.findViewById(R.id.myprogress);
            touch(talk, MotionEvent.ACTION_DOWN);
            bobVoice.setSoTimeout(3000);
            DatagramPacket voice = new DatagramPacket(new byte[4096], 4096);
            Thread receiver = new Thread(() -> {
                try {
                    bobVoice.receive(voice);
                } catch (Exception ignored) {
                }
            });
            receiver.start();
            Await.until("voice sent", 5000, () -> !receiver.isAlive());
            assertTrue("a voice packet, not a heartbeat", voice.getLength() > 21);

            touch(talk, MotionEvent.ACTION_UP);
            java.io.DataInputStream in = new java.io.DataInputStream(bob.getInputStream());
            StringBuilder hex = new StringBuilder();
            bob.setSoTimeout(200);
            for (int i = 0; i < 20 && hex.indexOf("C8") < 0; i++) {
                shadowOfIdle();
                try {
                    while (true) {
                        byte[] frame = new byte[in.readInt()];
                        in.readFully(frame);
                        hex.append(String.format("%02X ", frame[0] & 0xff));
                    }
                } catch (java.net.SocketTimeoutException ignored) {
                }
            }
            assertTrue("bob sees the mic released", hex.indexOf("C8") >= 0);
        } finally {
            server.stop();
        }
    }

    private static void shadowOfIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
