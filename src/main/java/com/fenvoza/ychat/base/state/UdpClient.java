/*
 * Manages a shared connected UDP socket with the same threading as the TCP client. connect, send
 * and disconnect are queued on one worker thread in call order, and a reader thread for each
 * socket publishes every datagram. The volatile socket is the shared state: close() clears it
 * under the lock. The reader reports DIS_CONNECT only if its socket is still the current one.
 */
package com.fenvoza.ychat.base.state;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * UDP 连接（与服务器端口相连的数据报套接字）。连接、发送、断开依次在一个线程上执行，结果在主线程
 * 发出；每个收到的数据报在读取线程发出。连接丢失（如对方端口不可达）时发出 DIS_CONNECT。
 */
public class UdpClient {
    private static UdpClient instance = new UdpClient();
    private final Scheduler worker = Schedulers.from(Executors.newSingleThreadExecutor());
    private final PublishSubject<byte[]> received = PublishSubject.create();
    private final PublishSubject<ConnectState> connection = PublishSubject.create();
    private volatile DatagramSocket socket;

    public static UdpClient getInstance() {
        return instance;
    }

    public Observable<ConnectState> getConnectionObservable() {
        return connection;
    }

    public Observable<byte[]> receive() {
        // There is no observeOn here, so subscribers are called on the reader thread and must move
        // UI work to the main thread themselves.
        return received;
    }

    public Observable<Boolean> connect(final String ip, final int port) {
        return run(() -> {
            close();
            connection.onNext(ConnectState.CONNECTING);
            DatagramSocket s = new DatagramSocket();
            try {
                // Connecting a datagram socket sends no packet and only sets the peer, so an
                // out-of-range port or an unusable address fails here; an unreachable server shows
                // up later in the reader.
                s.connect(new InetSocketAddress(ip, port));
            } catch (IOException | IllegalArgumentException e) {
                s.close();
                connection.onNext(ConnectState.DIS_CONNECT);
                return false;
            }
            socket = s;
            new Thread(() -> read(s), "UdpClient-read").start();
            connection.onNext(ConnectState.CONNECTED);
            return true;
        });
    }

    public Observable<Boolean> send(final ByteBuffer data) {
        return run(() -> {
            DatagramSocket s = socket;
            if (s == null) {
                return false;
            }
            try {
                // Sends the buffer's remaining bytes as one datagram; a failed send returns false
                // but, unlike a read error, does not close the socket or emit a state.
                s.send(new DatagramPacket(data.array(), data.arrayOffset() + data.position(), data.remaining()));
                return true;
            } catch (IOException e) {
                return false;
            }
        });
    }

    public Observable<Boolean> disconnect() {
        return run(() -> {
            close();
            return true;
        });
    }

    private void read(DatagramSocket s) {
        // One 4096-byte packet is reused, and a datagram longer than the buffer is truncated to
        // it.
        DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
        try {
            while (true) {
                s.receive(packet);
                // Copies out the received length, because the next receive overwrites the packet's
                // array.
                received.onNext(Arrays.copyOf(packet.getData(), packet.getLength()));
            }
        } catch (IOException e) {
            // An exception is also how the loop ends when connect or disconnect calls close(); the
            // socket is then no longer current, so nothing is emitted.
            synchronized (this) {
                if (s != socket) {
                    return;
                }
                close();
            }
            connection.onNext(ConnectState.DIS_CONNECT);
        }
    }

    private synchronized void close() {
        DatagramSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
    }

    private Observable<Boolean> run(java.util.concurrent.Callable<Boolean> task) {
        // Nothing runs until someone subscribes; cache() then runs the task once on the worker and
        // replays the result on the main thread to every subscriber.
        return Observable.fromCallable(task).subscribeOn(worker).observeOn(AndroidSchedulers.mainThread()).cache();
    }
}
