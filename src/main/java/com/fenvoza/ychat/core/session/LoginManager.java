/*
 * Runs login as a reaction to status codes. loginWithPorts stores the server and credentials in
 * DataManager, opens TCP, and subscribes one consumer to the login subject. Codes sent through
 * emitLoginStatus drive that consumer: a TCP connect success sends the login request, and a login
 * success turns on the session (online flag, PTT broadcasts, keep-awake, audio mode, GPS, UDP and
 * the last group). lastStatus drops a code that equals the one before it, and LogoutManager resets
 * it to 0.
 */
package com.fenvoza.ychat.core.session;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.audio.mode.AudioModeUtil;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.system.AppUtils;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.db.ConfigManager;
import com.fenvoza.ychat.core.center.StatusBus;
import com.fenvoza.ychat.device.ptt.PttReceiverManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.manager.GpsManager;
import com.fenvoza.ychat.manager.SystemFeatureManager;
import com.fenvoza.ychat.service2.ConnectionWatcher;

public class LoginManager {
    private static LoginManager instance = new LoginManager();
    /**
     * Read by ConnectionManager.reconnectUdp, which only reconnects while this is true.
     */
    public boolean loggedIn = false;
    /**
     * Updated for every code, handled or not; so 20010, 20010 sends one login request, but 20010,
     * 20011, 20010 sends two.
     */
    private int lastStatus = 0;
    /**
     * A PublishSubject does not replay, so a code emitted before the consumer subscribes never
     * reaches it.
     */
    private Subject<Integer> loginSubject = PublishSubject.create();
    /**
     * The callback of the latest login; a new login replaces it.
     */
    private Disposable loginObserver;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void setLastStatus(int status) {
        lastStatus = status;
    }

    public void loginWithPorts(String serverIp, int tcpPort, int udpPort, String account, String password) {
        YLog.debug("LoginManager-->login-->用于登录的:\t账号="
                + account
        );
        // Stored first so that connect(), reconnectUdp() and relogin() can reuse them later.
        DataManager.account = account;
        DataManager.password = password;
        DataManager.serverIp = serverIp;
        DataManager.udpPort = udpPort;
        DataManager.tcpPort = tcpPort;
        // With no network it emits 75001 on both the login subject and StatusBus, and opens no
        // connection.
        if (!AppUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            emitLoginStatus(75001);
            StatusBus.getInstance().publish(75001);
            YLog.debug("LoginManager-->-->login-->isNetworkAvailable = false");
        } else {
            ConnectionManager.getInstance().connectTcp(DataManager.serverIp, DataManager.tcpPort);

            // Disposing the earlier consumer keeps a repeat login from running two consumers, each
            // of which would send its own login request on 20010.
            if (loginObserver != null) {
                loginObserver.dispose();
            }
            loginObserver = getLoginSubject()
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer status) {
                            if (lastStatus != status) {//压制重复推送
                                switch (status) {
                                    case 20010://tcp连接成功
                                        // Credentials are read from DataManager when 20010
                                        // arrives, so the values stored by the latest login are
                                        // used.
                                        ApiRequests.login(DataManager.account, DataManager.password);
                                        break;
                                    case 20112:
                                        ConnectionWatcher.getInstance().onTCPConditionChange();
                                        break;
                                    case 50010://登录成功
                                        setLoggedIn(true);
                                        ConnectionManager.getInstance().setOnline(true);
                                        //注册ptt按键广播
                                        PttReceiverManager.getInstance().registerBrandBroadcasts();
                                        // Keep-awake and speaker mode are read from ConfigManager
                                        // again on each successful login.
                                        SystemFeatureManager.getInstance().setEnabled(ConfigManager.getInstance().isKeepAwake());
                                        //设置默认模式
                                        boolean mode = ConfigManager.getInstance().isSpeakerMode();
                                        AudioModeUtil.setSpeakerMode(BaseApplication.getInstance(), mode);
                                        //开启GPS定位
                                        GpsManager.getInstance().start(0L, false);
                                        //连接UDP
                                        ConnectionManager.getInstance().connectUdp(DataManager.serverIp, DataManager.udpPort);
                                        ApiRequests.enterLastGroup();
                                        // Because 70000 also goes onto this subject, it passes
                                        // back through this same consumer, where no case matches
                                        // it.
                                        emitLoginStatus(70000);
                                        StatusBus.getInstance().publish(70000);
                                        break;
                                }
                            }
                            lastStatus = status;
                        }
                    });
        }
    }

    public void login(String serverIp, String account, String password) {
        // Default ports are 2074 for TCP and 2075 for UDP.
        loginWithPorts(
                serverIp,
                2074,
                2075,
                account,
                password
        );
    }

    public void setLoggedIn(boolean flag) {
        loggedIn = flag;
    }

    public Subject<Integer> getLoginSubject() {
        // Recreated lazily if the field is ever null.
        if (loginSubject == null) {
            loginSubject = PublishSubject.create();
        }
        return loginSubject;
    }

    public void emitLoginStatus(int state) {
        getLoginSubject().onNext(state);
        YLog.debug("LoginManager-->-->loginSubjectOnNext-->onNext=" + state);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Goes through login(), so it always uses the default ports even if the last loginWithPorts
     * gave others, and it returns true whatever happens.
     */
    public boolean relogin() {
        login(
                DataManager.serverIp,
                DataManager.account,
                DataManager.password
        );
        return true;
    }

}
