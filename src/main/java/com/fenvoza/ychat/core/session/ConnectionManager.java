/*
 * Keeps the app's one TCP link and one UDP link to the server. It opens and closes them through
 * TcpClient and UdpClient, sends byte arrays over them, and listens for what arrives. Incoming TCP
 * bytes go to MessageCodec. Incoming UDP datagrams are either heartbeats, told apart by their
 * length, or voice, which is decoded and played. Connect results become status codes on
 * LoginManager's subject, which drives the login sequence there. The tcpConnected and udpConnected
 * flags are written by receipts, sends and connects alike.
 */
package com.fenvoza.ychat.core.session;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.fenvoza.ychat.base.log.Clock;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.log.bytes.array.PacketSlicer;
import com.fenvoza.ychat.base.state.TcpClient;
import com.fenvoza.ychat.base.state.UdpClient;
import com.fenvoza.ychat.codec.evrc.EvrcCodec;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.api.MessageCodec;
import com.fenvoza.ychat.core.center.MessageCenter;
import com.fenvoza.ychat.device.audio.LastVoicePlayer;
import com.fenvoza.ychat.device.audio.SingleAudioTrackPlayer;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.service2.ConnectionWatcher;
import com.fenvoza.ychat.service2.HeartBeatWatcher;

import java.nio.ByteBuffer;

public class ConnectionManager {
    private static ConnectionManager instance = new ConnectionManager();
    /**
     * Set true by a received TCP packet or a successful connect, and false by a failed send or
     * connect; connect() skips reconnecting while it is true.
     */
    private boolean tcpConnected = false;
    private boolean udpConnected = false;
    /**
     * Only the 50010 path in LoginManager sets this true; start(), disable() and logout set it
     * false through setOnline.
     */
    public boolean online = false;
    /**
     * Length in bytes that marks a UDP datagram as a heartbeat; it is 0 until start() sets it to
     * 21, and 0 never matches because empty datagrams are dropped before the check.
     */
    private int heartbeatSize = 0;

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return instance;
    }

    private void startListening() {
        listenTcp();
        listenUdp();
    }

    private void listenTcp() {
        // Any TCP packet counts as proof that the link is up and refreshes the TCP timestamp kept
        // by HeartBeatWatcher before the bytes are parsed.
        TcpClient.getInstance().receive().subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) {
                tcpConnected = true;
                HeartBeatWatcher.getInstance().setLastTcpPackageTime(Clock.elapsedMillis());
                YLog.debug("ConnectionManager-->TCP-->收包-->onNext-->bytes.length=" + (bytes == null ? "null" : bytes.length));
                MessageCodec.getInstance().parseMessage(bytes);
            }
        });
    }

    private void listenUdp() {
        // Receipt runs on a new thread but delivery moves to the Android main thread, so the
        // decoding and playback below run on the main thread.
        UdpClient.getInstance().receive()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) {
                        // Null or empty datagrams are ignored entirely and do not mark UDP as up.
                        if (bytes != null && bytes.length > 0) {
                            udpConnected = true;
                            HeartBeatWatcher.getInstance().setLastUdpPackageTime(Clock.elapsedMillis());
                            // Length alone decides: a 21-byte datagram is only logged, while a
                            // 172-byte one has its last 160 bytes decoded and played.
                            if (bytes.length == heartbeatSize) {
                                YLog.debug("ConnectionManager-->UDP-->收receivedData包-->onNext-->接收信息,为心跳包");
                            } else {
                                // 去掉头部12字节，仅仅解析音频部分
                                byte[] pcm = EvrcCodec.decode(PacketSlicer.slice(bytes, 12, bytes.length - 12));
                                // The same PCM goes to live playback and into LastVoicePlayer's
                                // buffer.
                                SingleAudioTrackPlayer.getInstance().playData(pcm);
                                LastVoicePlayer.getInstance().addData(pcm);
                                YLog.debug("ConnectionManager-->UDP-->receivedData-->onNext-->接收语音信息，播放");
                            }
                        }
                    }
                });
    }

    /**
     * Returns null when src is null or empty, so callers must check for it; otherwise it
     * subscribes to TcpClient's send result here, and a false result clears tcpConnected and tells
     * ConnectionWatcher.
     */
    public Observable<Boolean> sendTcp(byte[] src) {
        Observable<Boolean> flow = null;
        if (src != null && src.length > 0) {
            ByteBuffer data = ByteBuffer.wrap(src);
            flow = TcpClient.getInstance().send(data);
            flow.subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    YLog.debug("ConnectionManager-->TCP-->发送数据是否成功=" + aBoolean);
                    tcpConnected = aBoolean;
                    if (!aBoolean) {
                        ConnectionWatcher.getInstance().onTCPConditionChange();
                    }
                }
            });
        }
        return flow;
    }

    public void connectTcp(String ip, int tcpPort) {
        YLog.debug("ConnectionManager-->connectServer-->建立TCP连接，并开始心跳保活");
        // Success emits 20010, which makes LoginManager send the login request; failure emits
        // 20011.
        TcpClient.getInstance().connect(ip, tcpPort).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                YLog.debug("ConnectionManager-->TCP-->connectServer-->onNext-->aBoolean=" + aBoolean);
                if (aBoolean) {
                    // A new connection is a new stream: no frame of the old one is repeated or
                    // continued by it.
                    MessageCodec.lastMessageCode = "";
                    MessageCodec.pendingBytes = null;
                    MessageCodec.pendingLength = 0;
                    LoginManager.getInstance().emitLoginStatus(20010);
                } else {
                    LoginManager.getInstance().emitLoginStatus(20011);
                }
                tcpConnected = aBoolean;
            }
        });
    }

    /**
     * Writes go through the class lock. Going offline also clears pending queries in ApiRequests.
     */
    public void setOnline(boolean isOnline) {
        synchronized (ConnectionManager.class) {
            this.online = isOnline;
            if (!this.online) {
                ApiRequests.clearPendingQueries();
            }
        }
    }

    /**
     * Works like sendTcp for UDP: it returns null on null or empty input, and a false result
     * clears udpConnected and notifies ConnectionWatcher.
     */
    public Observable<Boolean> sendUdp(byte[] src) {
        Observable<Boolean> flow = null;
        if (src != null && src.length > 0) {
            ByteBuffer data = ByteBuffer.wrap(src);
            flow = UdpClient.getInstance().send(data);
            flow.subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    YLog.debug("ConnectionManager-->UDP-->sendData-->onNext-->write成功=" + aBoolean);
                    udpConnected = aBoolean;
                    if (!aBoolean) {
                        ConnectionWatcher.getInstance().onUDPConditionChange();
                    }
                }
            });
        }
        return flow;
    }

    public void start() {
        // Set before listening starts, so the first datagram is already classified by its length.
        heartbeatSize = 21;
        startListening();
        // The app starts offline and stays offline until a login succeeds.
        setOnline(false);
    }

    public void connectUdp(String ip, int udpPort) {
        YLog.info("ConnectionManager-->connectServer_UDP-->ReadThread-->connect：ip="
                + ip + "\tudpPort=" + udpPort);
        // Success emits 25110 and sends a first UDP heartbeat at once; failure emits 25211.
        UdpClient.getInstance().connect(ip, udpPort).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                YLog.debug("ConnectionManager-->TCP-->connectServer-->onNext-->aBoolean=" + aBoolean);
                if (aBoolean) {
                    LoginManager.getInstance().emitLoginStatus(25110);
                    HeartBeatWatcher.getInstance().sendUdpHeartBeat();
                } else {
                    LoginManager.getInstance().emitLoginStatus(25211);
                }
                udpConnected = aBoolean;
            }
        });
    }

    public boolean isTcpConnected() {
        return tcpConnected;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Acts only while logged in and always uses port 2075 with DataManager.serverIp. Returns true
     * even when nothing was attempted.
     */
    public boolean reconnectUdp() {
        YLog.debug("ConnectionManager-->reConnect_UDP-->重新建立UDP连接，并开始心跳保活");
        if (LoginManager.getInstance().isLoggedIn()) {
            connectUdp(DataManager.serverIp, 2075);
        }
        return true;
    }

    /**
     * Connects both links to the server in use (DataManager.serverIp) while TCP is not up.
     */
    public void connect() {
        // Uses the ports stored in DataManager by the last loginWithPorts; the UDP connect starts
        // at once and does not wait for the TCP result.
        if (!tcpConnected && !TextUtils.isEmpty(DataManager.serverIp)) {
            connectTcp(DataManager.serverIp, DataManager.tcpPort);
            connectUdp(DataManager.serverIp, DataManager.udpPort);
        }
    }

    /**
     * Goes offline and drops both links.
     */
    public void disable() {
        setOnline(false);
        disconnectTcp();
        disconnectUdp();
    }

    /**
     * Raises 60000: MessageCenter then logs out and exits the app.
     */
    public void exit() {
        MessageCenter.getInstance().getMessageObserver().onNext(60000);
    }

    public void disconnectTcp() {
        TcpClient.getInstance().disconnect().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                YLog.debug("ConnectionManager-->TCP-->disconnectServer_TCP-->onNext-->aBoolean=" + aBoolean);
            }
        });
    }

    public void disconnectUdp() {
        UdpClient.getInstance().disconnect().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                YLog.debug("ConnectionManager-->UDP-->disconnectServer_UDP-->onNext-->aBoolean=" + aBoolean);
            }
        });
    }
}
