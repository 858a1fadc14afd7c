/*
 * Ends a session. It marks the user logged out, sends a logout request if still online, wipes
 * DataManager, drops the links and device features, and reports the result on its own subject:
 * 70101 when it was online, 70112 when not. Resetting LoginManager's lastStatus afterwards lets
 * the next login's codes pass its duplicate check.
 */
package com.fenvoza.ychat.core.session;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.device.audio.LastVoicePlayer;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.manager.GpsManager;
import com.fenvoza.ychat.manager.SystemFeatureManager;
import com.fenvoza.ychat.service2.HeartBeatWatcher;

public class LogoutManager {
    private static LogoutManager instance = new LogoutManager();
    /**
     * A PublishSubject does not replay, so only subscribers present at logout see its code.
     */
    private Subject<Integer> logoutSubject = PublishSubject.create();

    private LogoutManager() {
    }

    public static LogoutManager getInstance() {
        return instance;
    }

    private void emitLogoutStatus(int state) {
        if (logoutSubject != null) {
            logoutSubject.onNext(state);
            YLog.debug("LogoutManager-->-->logoutSubjectOnNext-->onNext=" + state);
        } else {
            YLog.debug("LogoutManager-->-->logoutSubjectOnNext-->LogoutSubject=NULL");
        }
    }

    /**
     * Going offline comes first, so pending queries are cleared before the links are torn down.
     */
    private void clearSessionState() {
        ConnectionManager.getInstance().setOnline(false);
        ConnectionManager.getInstance().disconnectTcp();
        ConnectionManager.getInstance().disconnectUdp();
        HeartBeatWatcher.getInstance().clearUdpHeartBeatData();
        LastVoicePlayer.getInstance().reset();
        SystemFeatureManager.getInstance().disable();
        GpsManager.getInstance().stop(false);
    }

    public Subject<Integer> getLogoutSubject() {
        if (logoutSubject == null) {
            logoutSubject = PublishSubject.create();
        }
        return logoutSubject;
    }

    public void logout() {
        LoginManager.getInstance().setLoggedIn(false);
        if (ConnectionManager.getInstance().isOnline()) {
            // Sent before clearSessionState sets offline and drops TCP, so the request is issued
            // while the link is still up.
            ApiRequests.logout();
            YLog.debug("LogoutManager-->logout-->在线，则登出");
            DataManager.getInstance().reset();
            clearSessionState();
            emitLogoutStatus(70101);
        } else {
            YLog.debug("LogoutManager-->logout-->不在线，则退出");
            DataManager.getInstance().reset();
            clearSessionState();
            emitLogoutStatus(70112);
        }
        LoginManager.getInstance().setLastStatus(0);
    }
}
