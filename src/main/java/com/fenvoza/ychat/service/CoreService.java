/*
 * A foreground service that ties the TCP and UDP connection streams to app-wide state. TCP codes
 * are re-published to MessageCenter, and a set of disconnect codes marks the user offline and
 * notifies ConnectionWatcher. A UDP disconnect triggers a UDP reconnect only while TCP is still
 * up. Code 60000 on the login subject stops the service. startServices also starts a hidden helper
 * service, prepares the audio players and registers the internet-change receiver, and it starts
 * ToolsService as a separate service. onDestroy disposes all three subscriptions and unregisters
 * the receiver.
 */
package com.fenvoza.ychat.service;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.Notification;
import android.content.Intent;

import com.fenvoza.ychat.base.function.keepalive.HideAndKeepForegroundService;
import com.fenvoza.ychat.base.state.ConnectState;
import com.fenvoza.ychat.base.state.TcpClient;
import com.fenvoza.ychat.base.state.UdpClient;
import com.fenvoza.ychat.base.service.BaseService;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.ui.NotificationUtil;
import com.fenvoza.ychat.core.center.MessageCenter;
import com.fenvoza.ychat.core.center.StatusBus;
import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.core.session.LoginManager;
import com.fenvoza.ychat.device.audio.LastVoicePlayer;
import com.fenvoza.ychat.device.audio.SingleAudioTrackPlayer;
import com.fenvoza.ychat.service2.ConnectionWatcher;

public class CoreService extends BaseService {

    /**
     * The three subscriptions are kept so onDestroy can dispose them. Without that, callbacks
     * would keep firing after the service is gone.
     */
    Disposable tcpDisposable;
    Disposable udpDisposable;
    Disposable toolDisposable;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means the system does not recreate this service after killing it.
        return START_NOT_STICKY;
    }

    private void observeToolServiceMessage() {
        // No scheduler is set here, so the callback runs on whatever thread emits into the login
        // subject.
        toolDisposable = MessageCenter.getInstance().getLoginSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer rxCode) {
                YLog.debug(tag + "observeToolServiceMessage-->状态码=" + rxCode);
                switch (rxCode) {
                    case 60000:
                        // stopSelf leads to onDestroy, which releases every subscription and the
                        // receiver.
                        stopSelf();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void observeTcpConnection() {
        // Subscription work happens on a new thread, while callbacks are delivered on the main
        // thread.
        tcpDisposable = TcpClient.getInstance().getConnectionObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer connectionCode) {
                        YLog.debug("CoreService-->tcpOnObserver-->onNext-->connectionCode=" + connectionCode);
                        // Every code is re-published before the switch, so other observers see all
                        // codes, including those not handled below.
                        MessageCenter.getInstance().getMessageObserver().onNext(connectionCode);
                        switch (connectionCode) {
                            case 20011:
                            case 20112:
                            case 20114:
                            case 20121:
                            case 20124:
                                // Any of these five codes marks the connection offline and then
                                // lets the watcher react to the TCP change.
                                ConnectionManager.getInstance().setOnline(false);
                                ConnectionWatcher.getInstance().onTCPConditionChange();
                                break;
                            case 20111:
                                // Only 20111 goes to the login manager and the status bus.
                                LoginManager.getInstance().emitLoginStatus(connectionCode.intValue());
                                StatusBus.getInstance().publish(connectionCode);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void observeUdpConnection() {
        udpDisposable = UdpClient.getInstance().getConnectionObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConnectState>() {
                    @Override
                    public void accept(ConnectState connectionStatus) {
                        YLog.debug("ConnectService-->udpOnObserver-->onNext-->ConnectionStatus2=" + connectionStatus.name());
                        // A UDP disconnect is acted on only while TCP is connected. Otherwise it
                        // is just logged.
                        if (connectionStatus == ConnectState.DIS_CONNECT) {
                            if (ConnectionManager.getInstance().isTcpConnected())
                                ConnectionManager.getInstance().reconnectUdp();
                        }
                    }
                });
    }

    /**
     * 启动服务
     */
    @Override
    protected void startServices() {
        super.startServices();
        // The notification has to exist before startForeground can be called with it.
        Notification notification = NotificationUtil.buildLaunchNotification(this, "启动中……");
        //设置前台服务
        this.startForeground(2318735, notification);

        //这里启动的是隐藏前台的service
        Intent intent = new Intent(this, HideAndKeepForegroundService.class);
        startService(intent);

        //观察tcp事件
        observeTcpConnection();
        //观察udp事件
        observeUdpConnection();
        //观察toolService事件
        observeToolServiceMessage();
        //初始化音频播放器
        LastVoicePlayer.getInstance().initTrack();
        //启动音频播放
        SingleAudioTrackPlayer.getInstance().startIfNeeded();
        // This registration is paired with the unregister call in onDestroy.
        ConnectionWatcher.getInstance().registerInternetChangeReceiver();
    }

    @Override
    protected void startToolsService() {
        super.startToolsService();
        // ToolsService runs as its own service and keeps its own foreground notification.
        startServiceByClass(ToolsService.class);
    }

    @Override
    public void onDestroy() {
        dispose(tcpDisposable);
        dispose(udpDisposable);
        dispose(toolDisposable);
        // This matches the registration made in startServices.
        ConnectionWatcher.getInstance().unregisterInternetChangeReceiver();
        // The subclass cleanup runs first, and the base class teardown runs last.
        super.onDestroy();
    }
}
