/*
 * Run mode for screen devices. On start it either disables the connection or, when auto-on-reboot
 * is configured and the app has not started, polls every five seconds until the UI is up or a
 * minute passes, then opens the launch activity if the app still has not started. Login uses the
 * session login only when auto-login is configured. The polling timer goes into the shared task
 * list so it can be disposed from inside its own callback.
 */
package com.fenvoza.ychat.device.adapt.mode.normal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.system.AppUtils;
import com.fenvoza.ychat.base.rx.RxDisposeUtil;
import com.fenvoza.ychat.user.operate.LoginProvider;
import com.fenvoza.ychat.db.ConfigManager;
import com.fenvoza.ychat.core.session.LoginManager;
import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.device.adapt.mode.NoOpMode;
import com.fenvoza.ychat.model.table.Login;
import com.fenvoza.ychat.service2.AppInitializer;
import com.fenvoza.ychat.util.AppUtil;

import java.util.concurrent.TimeUnit;

/**
 * 普通的模式
 */
public class NormalMode extends NoOpMode {
    /**
     * Tick counter for the current wait; incremented on the main thread by the timer callback.
     */
    private int count = 0;
    private static NormalMode instance = null;

    /**
     * Lazily creates the single instance under the class lock; construction runs AppMode's init().
     */
    public static NormalMode getInstance() {
        synchronized (NormalMode.class) {
            if (instance == null) {
                instance = new NormalMode();
            }
        }

        return instance;
    }

    @Override
    public void handleMessage(String message) {

    }

    @Override
    public boolean init() {
        return true;
    }

    /**
     * Returns whether the app was already started when called; a scheduled wait does not change
     * the result, so it is false both when the wait begins and when auto-on-reboot is off.
     */
    @Override
    public boolean start() {
        boolean autoOnReboot = ConfigManager.getInstance().isAutoOnReboot();

        YLog.debug("NormalMode-->startApp-->autoOnReboot=" + autoOnReboot);

        boolean appOn;
        if (autoOnReboot) {
            appOn = AppInitializer.getInstance().isStarted();

            YLog.debug("NormalMode-->justStart-->计时前，appOn=" + appOn);

            if (!appOn) {
                waitForAppStart();
            } else {
                YLog.debug("NormalMode-->justStart-->app已经启动");
            }
        } else {
            ConnectionManager.getInstance().disable();

            YLog.debug("NormalMode-->startApp-->不需要开机启动");

            appOn = false;
        }

        return appOn;
    }

    /**
     * 等待App启动
     */
    private boolean waitForAppStart() {
        boolean appOn = AppInitializer.getInstance().isStarted();

        YLog.debug("NormalMode-->checkAppOnAndStart-->计时前，appOn=" + appOn);

        // 如果App没有启动，拉起app那个界面
        if (!appOn) {
            // Each wait counts its own ticks.
            count = 0;
            // 延迟启动
            Disposable task = Observable.interval(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long value) {
                    // Ticks arrive every 5 seconds: tick 3 is at 15 s and tick 12 at 60 s, when
                    // the wait ends even if the UI never appeared.
                    count++;

                    // 重试12次，也就是1分钟后仍然不能启动
                    YLog.debug("NormalMode-->checkAppOnAndStart-->count=" + count);

                    // 判断界面是否启动
                    if (AppUtils.isUiStarted(BaseApplication.getInstance()) || count >= 12) {
                        // 释放定时任务
                        RxDisposeUtil.dispose(getTasks());

                        // The dispose above covers every timer in the shared list, including this
                        // one, so no further ticks arrive and any other pending wait ends too;
                        // clearing leaves the list empty for the next wait.
                        getTasks().clear();

                        // Re-read after the wait, since the app may have started in the meantime.
                        boolean appOn = AppInitializer.getInstance().isStarted();

                        YLog.debug("NormalMode-->checkAppOnAndStart-->计时后，appOn=" + appOn);

                        // 如果App没有启动，拉起app那个界面
                        if (!appOn) {
                            AppUtil.startLaunchActivity();
                        } else {
                            YLog.debug("NormalMode-->checkAppOnAndStart-->app已经启动");
                        }
                    }
                }
            });
            getTasks().add(task);
        } else {
            YLog.debug("NormalMode-->checkAppOnAndStart-->app已经启动");
        }

        return appOn;
    }

    @Override
    public Login getLogin() {
        return LoginProvider.getSessionLogin();
    }

    /**
     * Returns true only when auto-login is on and a session login exists, after handing its ip,
     * name and password to LoginManager.
     */
    @Override
    public boolean login() {
        if (ConfigManager.getInstance().isAutoLogin()) {
            Login login = getLogin();

            if (login != null) {
                LoginManager.getInstance().login(login.getIp(), login.getName(), login.getPsw());

                return true;
            }
        }

        return false;
    }

    /**
     * 模式是否需要屏幕
     */
    @Override
    public boolean needsScreen() {
        return true;
    }

    @Override
    public boolean isSilent() {
        return false;
    }
}
