/*
 * Manages a single shared TCP connection. connect, send and disconnect each become a task queued
 * on one worker thread, so they run strictly in call order. A separate reader thread for each
 * socket pushes received chunks into a subject. The current socket is the shared state: close()
 * sets it to null under the object lock. The reader and the send failure path compare their own
 * socket with it, so only the still-current connection reports a lost-connection code.
 */
package com.fenvoza.ychat.base.state;

import com.fenvoza.ychat.base.log.YLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * TCP 连接。连接、发送、断开依次在一个线程上执行，结果在主线程发出；收到的数据在主线程发出。
 * 连接状态码：20002 连接中，20010 已连接，20111 连接超时，20114 连接被拒绝，20115 网络错误，
 * 20112 连接被对方关闭，20121 读取出错，20124 发送出错。
 */
public class TcpClient {
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static TcpClient instance = new TcpClient();
    /**
     * A single-thread executor means tasks never overlap, so a connect that replaces the socket
     * cannot interleave with a send on the old one.
     */
    private final Scheduler worker = Schedulers.from(Executors.newSingleThreadExecutor());
    private final PublishSubject<byte[]> received = PublishSubject.create();
    /**
     * Status codes are emitted directly from the worker and reader threads with no observeOn, so
     * subscribers run on those threads; as a PublishSubject it does not replay the last state to
     * late subscribers.
     */
    private final PublishSubject<Integer> connection = PublishSubject.create();
    /**
     * Volatile so the worker and reader threads see each other's updates; null means not
     * connected.
     */
    private volatile Socket socket;

    public static TcpClient getInstance() {
        return instance;
    }

    public Observable<Integer> getConnectionObservable() {
        return connection;
    }

    public Observable<byte[]> receive() {
        return received.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> connect(final String ip, final int port) {
        return run(() -> {
            // Any previous socket is closed first, so its reader ends and, being no longer
            // current, reports nothing.
            close();
            connection.onNext(20002);
            Socket s = new Socket();
            try {
                s.setTcpNoDelay(true);
                // Blocks the worker for up to 5 seconds, and queued sends wait behind it.
                s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            } catch (IOException e) {
                YLog.debug("TcpClient-->connect-->" + e);
                s.close();
                connection.onNext(e instanceof SocketTimeoutException ? 20111
                        : e instanceof ConnectException || e instanceof NoRouteToHostException ? 20114 : 20115);
                return false;
            }
            // The socket is published before the reader starts, so the reader's current-socket
            // check passes for a live connection.
            socket = s;
            new Thread(() -> read(s), "TcpClient-read").start();
            connection.onNext(20010);
            return true;
        });
    }

    public Observable<Boolean> send(final ByteBuffer data) {
        return run(() -> {
            Socket s = socket;
            if (s == null) {
                return false;
            }
            try {
                // Writes only the buffer's remaining bytes and does not advance its position; data
                // must expose its backing array, so direct or read-only buffers cannot be used.
                s.getOutputStream().write(data.array(), data.arrayOffset() + data.position(), data.remaining());
                return true;
            } catch (IOException e) {
                // If the reader has already closed this socket and reported, socket is null here
                // and the error is not reported a second time.
                if (s == socket) {
                    close();
                    connection.onNext(20124);
                }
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

    private void read(Socket s) {
        byte[] buffer = new byte[8192];
        int code;
        try {
            InputStream in = s.getInputStream();
            // read returns -1 when the peer closes, which ends the loop with 20112; each chunk is
            // copied because buffer is reused.
            for (int n; (n = in.read(buffer)) > 0; ) {
                // Emitted on the reader thread; receive() moves delivery to the main thread.
                received.onNext(Arrays.copyOf(buffer, n));
            }
            code = 20112;
        } catch (IOException e) {
            code = 20121;
        }
        // A socket closed by disconnect or a new connect is no longer current: nothing to report.
        synchronized (this) {
            if (s != socket) {
                return;
            }
            close();
        }
        connection.onNext(code);
    }

    /**
     * Synchronized with the reader's check, so a reader cannot treat its socket as current once
     * close has begun; close errors are ignored because the socket is being discarded anyway.
     */
    private synchronized void close() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private Observable<Boolean> run(java.util.concurrent.Callable<Boolean> task) {
        // Nothing runs until someone subscribes; cache() then runs the task once on the worker and
        // replays the result on the main thread to every subscriber.
        return Observable.fromCallable(task).subscribeOn(worker).observeOn(AndroidSchedulers.mainThread()).cache();
    }
}
