/*
 * Drives a second client against the StandInServer over real TCP and UDP sockets, so tests can
 * check what the app sends and receives. The constructor logs in and joins group 1 with frames
 * built by MessageCodec, then sends a UDP heartbeat so the server knows where to relay voice. talk
 * and hear exchange voice datagrams, and await reads framed TCP replies. Both readers poll with
 * short socket timeouts and idle the app's main looper between attempts. logInApp logs the app
 * itself in, and close releases both sockets.
 */
package com.fenvoza.ychat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvoza.ychat.api.MessageCodec;
import com.fenvoza.ychat.api.PacketBuilder;
import com.fenvoza.ychat.codec.evrc.EvrcCodec;
import com.fenvoza.ychat.core.session.LoginManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.protobuf.EnterGroup;
import com.fenvoza.ychat.model.protobuf.Login;
import com.squareup.wire.Message;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

/** Another member on sockets of its own, logged in to the stand-in server and in group 1. */
public final class Peer implements AutoCloseable {
    private final Socket tcp;
    private final DataInputStream in;
    private final DatagramSocket udp = new DatagramSocket();
    private final InetSocketAddress voiceServer;
    private final int uid;

    public Peer(StandInServer server, String account, int uid) throws IOException {
        this.uid = uid;
        tcp = new Socket("127.0.0.1", server.getTcpPort());
        in = new DataInputStream(tcp.getInputStream());
        voiceServer = new InetSocketAddress("127.0.0.1", server.getUdpPort());
        // Codes are two hex digits, 01 for the login and 04 for entering the group. The frames are
        // sent without waiting for replies.
        send(new Login.Builder().account(account).password("123456").platform("Android").device("test").build(), "01");
        send(new EnterGroup.Builder().gid(1).build(), "04");
        byte[] heartbeat = PacketBuilder.buildPong(uid);
        udp.send(new DatagramPacket(heartbeat, heartbeat.length, voiceServer));
        // The 50 ms timeout lets hear return to idling the looper between receives.
        udp.setSoTimeout(50);
    }

    /** Logs the app in as this account through its LoginManager, as the login screen does. */
    public static void logInApp(StandInServer server, String account) throws InterruptedException {
        // DataManager is reset first so that a currentGroup left over from an earlier login cannot
        // satisfy the wait.
        DataManager.getInstance().reset();
        List<Integer> codes = new CopyOnWriteArrayList<>();
        LoginManager.getInstance().getLoginSubject().subscribe(codes::add);
        LoginManager.getInstance().loginWithPorts("127.0.0.1", server.getTcpPort(), server.getUdpPort(), account, "123456");
        // Waits up to 5 s for LoginManager to publish 70000 and for a current group to be set.
        Await.until("logged in", 5000, () -> codes.contains(70000) && DataManager.currentGroup != null);
    }

    public void send(Message<?, ?> body, String code) throws IOException {
        tcp.getOutputStream().write(MessageCodec.getInstance().buildPacket(body, code));
    }

    public void talk(byte[] pcm) throws IOException {
        // The PCM is EVRC-encoded and wrapped with this member's uid before it goes to the voice
        // port.
        byte[] packet = PacketBuilder.buildPacket(EvrcCodec.encode(pcm), uid);
        udp.send(new DatagramPacket(packet, packet.length, voiceServer));
    }

    /** The next voice packet relayed to this member (heartbeats skipped), running the main looper. */
    public DatagramPacket hear() throws IOException {
        DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            try {
                udp.receive(packet);
                // A 21-byte datagram is taken for a heartbeat and skipped; anything else is
                // returned, with up to 3 s allowed in all.
                if (packet.getLength() != 21) return packet;
            } catch (SocketTimeoutException e) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        throw new AssertionError("no voice");
    }

    /** The body of the next frame with this code, running the app's main looper while it waits. */
    public byte[] await(String code, int millis) throws IOException, InterruptedException {
        tcp.setSoTimeout(50);
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            try {
                // Each frame is a 4-byte big-endian length followed by the frame itself. The first
                // byte is the code, so '83' matches byte 0x83, and the last four bytes are cut
                // from the returned body. Frames with other codes are read and discarded.
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                if (frame[0] == (byte) Integer.parseInt(code, 16)) return Arrays.copyOfRange(frame, 1, frame.length - 4);
            } catch (SocketTimeoutException e) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        throw new AssertionError("no frame " + code);
    }

    @Override
    public void close() throws IOException {
        tcp.close();
        udp.close();
    }
}
