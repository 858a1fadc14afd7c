/*
 * Launch screen that starts the app services and decides where to go next. If MainActivity is
 * already on the stack or the connection is online, it opens MainActivity. Otherwise
 * checkAutoLogin listens to the login subject and, when needed, starts a five-second timeout
 * timer. Whichever outcome comes first calls jumpAfterDelay, which disposes both the subscription
 * and the timer. It then opens MainActivity or LoginActivity once the launch screen has been up
 * for about four seconds in all.
 */
package com.fenvoza.ychat.ui.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;

import android.content.Intent;
import android.os.Bundle;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.ui.BaseActivity;
import com.fenvoza.ychat.base.log.Clock;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.system.AppUtils;
import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.core.session.LoginManager;
import com.fenvoza.ychat.core.center.ShowInformationCenter;
import com.fenvoza.ychat.device.adapt.mode.AppModeManager;
import com.fenvoza.ychat.manager.ActivityStackManager;
import com.fenvoza.ychat.manager.PlatformManager;
import com.fenvoza.ychat.service.CoreService;
import com.fenvoza.ychat.service2.AppInitializer;
import com.fenvoza.ychat.ui.helper.LaunchUtil;

import java.util.concurrent.TimeUnit;

public class LaunchActivity extends BaseActivity {
    /**
     * Listens to launchSubject. It is disposed on the first jump and again in onDestroy.
     */
    Disposable launchSubscription;
    /**
     * Elapsed-clock reading taken in checkAutoLogin; jumpAfterDelay measures the launch screen's
     * time from it.
     */
    long startTime;
    Subject<Integer> launchSubject;
    private Disposable loginTimer;

    /**
     * time1 is the start reading. onLoginSuccess chooses MainActivity; otherwise the method picks
     * LoginActivity and drops the UDP and TCP connections.
     */
    private void jumpAfterDelay(long time1, boolean onLoginSuccess) {
        // Disposing both first stops a later login code or timer tick from scheduling a second
        // jump.
        dispose(loginTimer);
        dispose(launchSubscription);
        Intent intent = null;
        if (onLoginSuccess) {
            //登录成功导航至首页
            boolean isInitiativeStart = PlatformManager.getInstance().isBitStart();
            // When isBitStart() is true, no intent is built on the success path.
            if (!isInitiativeStart) {
                intent = new Intent(this, MainActivity.class);
            }
        } else {
            //免登录或登录失败导航至登陆页
            intent = LaunchUtil.addLoginFlags(new Intent(this, LoginActivity.class));
            ConnectionManager.getInstance().disconnectUdp();
            ConnectionManager.getInstance().disconnectTcp();
        }
        long time2 = Clock.elapsedMillis();
        // Worked example: after 1.5 s of elapsed difference, integer division gives timeDiff 1 and
        // fixTime 3. After 6 s, fixTime is -2, which the call below clamps to 0.
        int timeDiff = (int) ((time2 - time1) / 1000);
        int fixTime = 4 - timeDiff;
        YLog.debug(tag + "fixTimeAndJump-->" + "time1=" + time1 + "\t" +
                "time2=" + time2 + "\t" +
                "timeDiff=" + timeDiff + "\t" +
                "fixTime=" + fixTime);
        openActivityDelayed(intent, true, fixTime < 1 ? 0 : fixTime);
    }

    private void checkAutoLogin() {

        // launchSubject and startTime must be set before observeLaunchState, which subscribes to
        // the subject and logs the start time.
        launchSubject = LoginManager.getInstance().getLoginSubject();
        startTime = Clock.elapsedMillis();
        observeLaunchState();
        boolean isAutoLogin = AppModeManager.getInstance().autoLogin();
        //不需要自动登录，直接跳转到登录页
        if (!isAutoLogin) {
            dispose(launchSubscription);
            dispose(loginTimer);
            // Without auto login, no login result is awaited. Both handles are dropped and the
            // login page opens after the same fixed 4 used as the target in jumpAfterDelay.
            openActivityDelayed(LoginActivity.class, true, 4);
        } else if (LaunchUtil.needsLoginTimer()) {
            //如果需要自动登录需要创造一个登录超时计时器
            YLog.debug(tag + "checkAuto-->登录页倒计时-->开始");
            // Fires once after 5000 ms. If the app is in the foreground, it treats the attempt as
            // failed and goes to the login page. If a login code arrived first, jumpAfterDelay has
            // already disposed this timer.
            loginTimer = Observable.timer(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    YLog.debug(tag + "checkAuto-->登录页倒计时-->结束");
                    if (AppUtils.isAppForeground(BaseApplication.getInstance())) {
                        jumpAfterDelay(startTime, false);
                        ShowInformationCenter.getInstance().showBothInfo("登录超时");
                    }
                }
            });
        } else {
            YLog.debug(tag + "checkAuto-->不需要登录页倒计时");
        }

    }

    private void observeLaunchState() {
        YLog.debug(tag + "observeOnLaunch-->" + "time1=" + startTime);
        launchSubscription = launchSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                YLog.debug(tag + "-->login-->" + "observeOnLaunch=" + integer);
                // Codes 75001, 20111, 20114, 20115 and 50011 lead to the login page only while
                // LoginManager reports not logged in. 70000 leads to MainActivity. Any other code
                // is ignored and the subscription keeps listening.
                switch (integer) {
                    case 75001:
                    case 20111:
                    case 20114:
                    case 20115:
                    case 50011:
                        //登录失败也需要跳转至登录页
                        if (!LoginManager.getInstance().isLoggedIn()) {
                            jumpAfterDelay(startTime, false);
                        }
                        break;
                    case 70000:
                        //只有在登录成功时才跳到首页

                        jumpAfterDelay(startTime, true);

                        break;
                    default:

                        break;
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_launch;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The services start and the started flag is set before any navigation choice. The whole
        // choice is made before super.onCreate runs.
        AppInitializer.getInstance().startServices();
        AppInitializer.getInstance().setStarted(true);
        launchService(CoreService.class);
        //保证不会界面重复，
        if (ActivityStackManager.getInstance().hasActivity(MainActivity.class)) {
            YLog.debug(tag + "onCreate-->" + "containsActivity(MainActivity.class)");
            // Both this branch and the online branch skip login and open MainActivity after a
            // delay of 1.
            openActivityDelayed(MainActivity.class, true, 1);
        } else if (ConnectionManager.getInstance().isOnline()) {
            YLog.debug(tag + "onCreate-->" + "ConnectionManager.getInstance().isOnLine()");
            openActivityDelayed(MainActivity.class, true, 1);
        } else {
            YLog.debug(tag + "onCreate-->" + "checkAuto");
            checkAutoLogin();
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        // Disposing here covers the activity closing before any jump; jumpAfterDelay may already
        // have disposed both handles.
        dispose(launchSubscription);
        dispose(loginTimer);
        super.onDestroy();
    }
}
