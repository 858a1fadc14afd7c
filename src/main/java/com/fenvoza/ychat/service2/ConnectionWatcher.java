/*
 * Watches network connectivity and re-checks the TCP and UDP connections after changes. A
 * connectivity broadcast receiver counts its callbacks and skips the first one. On later
 * callbacks, a reconnect starts a TCP check and publishes a recovery status, while a loss
 * dispatches an error event and publishes a no-network status. onTCPConditionChange and
 * onUDPConditionChange start a check only when no check of that kind is pending. Each check waits
 * 2 seconds, then on the main thread re-reads network, login and online state, then either
 * finishes or reconnects. Every branch clears the pending flag, which is shared with the two entry
 * points.
 */
package com.fenvoza.ychat.service2;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.core.session.LoginManager;
import com.fenvoza.ychat.core.center.SessionCenter;
import com.fenvoza.ychat.core.center.StatusBus;
import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.system.AppUtils;
import com.fenvoza.ychat.device.adapt.mode.noscreen.led.LedNotifier;
import com.fenvoza.ychat.model.status.ErrorInfo;
import com.fenvoza.ychat.receiver.InternetConnectionReceiver;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 连接自检类
 */
public class ConnectionWatcher {

    // 单例
    private static ConnectionWatcher instance = new ConnectionWatcher();

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static ConnectionWatcher getInstance() {
        // Created eagerly at class load. All callers, including the receiver's listener, share
        // this one instance and its check flags.
        return instance;
    }


    /**
     * 网络改变时改变次数
     */
    private int internetChangeCount = 0;

    /**
     * TCP连接自检是否已经开始
     */
    private boolean tcpChecking = false;

    /**
     * UDP连接自检是否已经开始
     */
    private boolean udpChecking = false;

    /**
     * TCP连接自检次数
     */
    private int tcpCheckTimes = 1;

    /**
     * UDP连接自检次数
     */
    private int udpCheckTimes = 1;

    /**
     * 网络监听
     */
    private InternetConnectionReceiver internetReceiver;


    /**
     * 完成TCP检查
     *
     * @param result 0为成功，其他为失败
     */
    private void finishTcpCheck(int result) {
        // Clearing the flag lets the next onTCPConditionChange start a fresh check. Any nonzero
        // result also shows LED status 3.
        tcpChecking = false;

        if (result != 0) {
            LedNotifier.showLedStatus(3);
        }
    }

    /**
     * TCP自动检测
     */
    private void checkTcp() {
        // tcpCheckTimes starts at 1 and is incremented after the timer is scheduled. The first
        // check logs 1, the second logs 2, and so on.
        YLog.debug("ConnectionWatcher-->selfTCPCheck-->checkingTCPTimes=" + tcpCheckTimes);


        // Set before the 2-second wait, so calls to onTCPConditionChange during the wait do not
        // schedule a second check.
        tcpChecking = true;
        // 2秒后开始自检
        Observable.timer(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {

                        // Runs on the main thread 2 seconds after checkTcp. State is read at that
                        // moment, not when the check was requested.
                        boolean networkAvailable = AppUtils.isNetworkAvailable(BaseApplication
                                .getInstance());
                        YLog.debug("ConnectionWatcher-->selfTCPCheck-->networkAvailable=" + networkAvailable);
                        // No network ends the check as a failure and publishes 75001. The receiver
                        // publishes the same status on network loss.
                        if (!networkAvailable) {

                            //自检后没网络
                            finishTcpCheck(1);
                            StatusBus.getInstance().publish(75001);
                        } else {
                            // needReLogin holds isLoggedIn(). When it is false, the check ends as
                            // a failure without reconnecting. When it is true, the TCP online
                            // state decides.
                            boolean needReLogin = LoginManager.getInstance().isLoggedIn();
                            YLog.debug("ConnectionWatcher-->selfTCPCheck-->needReLogin=" + needReLogin);

                            if (!needReLogin) {
                                finishTcpCheck(1);
                            } else {
                                boolean isOnline = ConnectionManager.getInstance().isOnline();
                                YLog.debug("ConnectionWatcher-->selfTCPCheck-->isOnline=" + isOnline);
                                // Logged in and online is the only success path: result 0, with no
                                // LED change.
                                if (isOnline) {
                                    finishTcpCheck(0);
                                } else {
                                    // TCP is disconnected before relogin is requested. The check
                                    // then ends as a failure right after relogin() returns,
                                    // without waiting for a login outcome.
                                    ConnectionManager.getInstance().disconnectTcp();
                                    //重新登陆
                                    LoginManager.getInstance().relogin();


                                    YLog.debug("ConnectionWatcher-->selfTCPCheck-->reLogin");
                                    finishTcpCheck(1);
                                }
                            }
                        }
                    }
                });
        // Counts scheduled checks, not finished ones, because the timer callback has not run yet.
        tcpCheckTimes++;
    }

    /**
     * UDP自动检测
     */
    private void checkUdp() {
        YLog.debug("ConnectionWatcher-->selfUDPCheck-->checkingUDPTimes=" +
                udpCheckTimes);

        // Set before the wait, so onUDPConditionChange ignores repeat calls until the callback
        // finishes the check.
        udpChecking = true;
        // 2秒后开始检测
        Observable.timer(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {


                        boolean networkAvailable = AppUtils.isNetworkAvailable(BaseApplication.getInstance());
                        YLog.debug("ConnectionWatcher-->selfUDPCheck-->networkAvailable=" + networkAvailable);
                        // Unlike the TCP check, no network here only clears the flag. Nothing is
                        // published and no LED is shown.
                        if (!networkAvailable) {

                            //自检后没网络
                            finishUdpCheck();
                        } else {

                            //有网络时进行UDP数据连接检测
                            boolean needReconnectUDP = ConnectionManager.getInstance().isOnline();
                            // needReconnectUDP holds isOnline(). False ends the check with no
                            // action. True disconnects and reconnects UDP, so an online TCP
                            // session gets a fresh UDP link.
                            YLog.debug("ConnectionWatcher-->selfUDPCheck-->isOnline=" + needReconnectUDP);

                            if (!needReconnectUDP) {


                                finishUdpCheck();

                            } else {

                                //重新连接UDP
                                ConnectionManager.getInstance().disconnectUdp();
                                // Disconnect runs before reconnect, so the reconnect starts from a
                                // closed UDP link.
                                ConnectionManager.getInstance().reconnectUdp();
                                YLog.debug("ConnectionWatcher-->selfUDPCheck-->reConnect_UDP");

                                finishUdpCheck();
                            }
                        }

                    }
                });
        udpCheckTimes++;
    }

    /**
     * 完成UDP检查
     */
    private void finishUdpCheck() {

        // Takes no result and shows no LED. Each UDP branch ends the same way, by only clearing
        // the flag.
        udpChecking = false;
    }


    /**
     * 注册网络连接状态改变广播接收者
     */
    public void registerInternetChangeReceiver() {
        // Resetting the count makes each registration skip its own first callback. For example,
        // callback 1 is ignored and callbacks 2 and later are handled.
        internetChangeCount = 0;

        YLog.debug("ConnectionWatcher-->registerInternetChangeReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A new receiver is built on each registration, and the field keeps only the latest one
        // for unregisterInternetChangeReceiver.
        internetReceiver = new InternetConnectionReceiver();

        //动态注册网络广播接收者
        BaseApplication.getInstance().registerReceiver(internetReceiver, filter);
        internetReceiver.setListener(new InternetConnectionReceiver.NetworkStateListener() {
            @Override
            public void onNetworkChanged(boolean isConnected) {
                YLog.debug("ConnectionWatcher-->InternetChangeReceiver-->isConnected=" + isConnected);
                // Counts every callback, including the skipped first one, so the check below
                // compares against more than 1.
                internetChangeCount++;
                // 忽略注册后的第一次回调
                if (internetChangeCount > 1) {

                    // A reconnect starts only a TCP check. UDP is rechecked only through
                    // onUDPConditionChange.
                    if (isConnected) {
                        ConnectionWatcher.getInstance().onTCPConditionChange();

                        //发布网络恢复状态
                        StatusBus.getInstance().publish(75010);
                    } else {

                        //没网了
                        SessionCenter.getInstance().dispatchEvent(
                                new ErrorInfo(75001, "没有网络"));
                        // The no-network case both dispatches an ErrorInfo to the session centre
                        // and publishes 75001.
                        StatusBus.getInstance().publish(75001);

                    }
                }
            }
        });
    }

    /**
     * 取消网络连接状态改变广播接收者
     */
    public void unregisterInternetChangeReceiver() {

        YLog.debug("ConnectionWatcher-->unregisterInternetChangeReceiver");
        // The null check lets this method run when nothing is registered or after an earlier
        // unregister.
        if (internetReceiver != null) {
            BaseApplication.getInstance().unregisterReceiver(internetReceiver);
        }
        // Clearing the field makes a second unregister call skip unregisterReceiver.
        internetReceiver = null;
    }

    /**
     * TCP状态变化
     */
    public void onTCPConditionChange() {
        YLog.debug("ConnectionWatcher-->onTCPConditionChange");

        // Ignored while a TCP check is pending. Changes during the 2-second wait do not queue
        // another check.
        if (!tcpChecking) {
            //未在自检中时开始自检
            checkTcp();
        }
    }

    /**
     * UDP状态变化
     */
    public void onUDPConditionChange() {
        YLog.debug("ConnectionWatcher-->onUDPConditionChange");

        // Same guard as for TCP, using the UDP pending flag.
        if (!udpChecking) {
            //未在自检中时开始自检
            checkUdp();
        }
    }
}
