/*
 * Shared behaviour for modes without a screen. Messages are spoken through the voice manager, and
 * construction sets up voice, key and battery listening. start polls every five seconds until the
 * UI is up, then opens the launch activity if the app has not started. login walks a chain of
 * login sources, and subclasses mainly replace getLogin to put their own source first.
 */
package com.fenvoza.ychat.device.adapt.mode.noscreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.system.AppUtils;
import com.fenvoza.ychat.base.rx.RxDisposeUtil;
import com.fenvoza.ychat.base.log.context.AppContextHolder;
import com.fenvoza.ychat.user.operate.LoginProvider;
import com.fenvoza.ychat.core.session.LoginManager;
import com.fenvoza.ychat.core.center.StatusBus;
import com.fenvoza.ychat.device.adapt.keymode.KeyPressedManager;
import com.fenvoza.ychat.device.adapt.mode.NoOpMode;
import com.fenvoza.ychat.manager.BatteryManager;
import com.fenvoza.ychat.model.table.Login;
import com.fenvoza.ychat.sdk.voice.VoiceModeManager;
import com.fenvoza.ychat.service2.AppInitializer;
import com.fenvoza.ychat.util.AppUtil;

import java.util.concurrent.TimeUnit;

/**
 * 基本模式
 */
public class BaseNoScreenMode extends NoOpMode {
    @Override
    public void handleMessage(String message) {
        VoiceModeManager.getInstance().speak(message);
    }

    /**
     * Called once per instance from the AppMode constructor, so the listeners are registered when
     * a subclass singleton is first created.
     */
    @Override
    public boolean init() {
        // 启动语音
        VoiceModeManager.getInstance().init(AppContextHolder.getContext());

        // 按键监听
        KeyPressedManager.getInstance().registerKeyBroadcast();

        // 电量监听
        BatteryManager.getInstance().registerBatteryReceiver();

        return true;
    }

    @Override
    public boolean start() {
        boolean appOn = AppInitializer.getInstance().isStarted();

        YLog.debug("BaseNoScreenMode-->justStart-->计时前，appOn=" + appOn);

        // 如果App没有启动，拉起app那个界面
        if (!appOn) {
            // 延迟启动
            Disposable task = Observable.interval(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long value) {
                    // 判断界面是否启动
                    if (AppUtils.isUiStarted(BaseApplication.getInstance())) {
                        // 释放定时任务
                        RxDisposeUtil.dispose(getTasks());
                        // Clearing after the dispose leaves the list empty for the next start
                        // call; the dispose covers every timer in it, this one included.
                        getTasks().clear();

                        boolean appOn = AppInitializer.getInstance().isStarted();

                        YLog.debug("BaseNoScreenMode-->onAppStart-->计时后，appOn=" + appOn);

                        // 如果App没有启动，拉起app那个界面
                        if (!appOn) {
                            AppUtil.startLaunchActivity();
                        } else {
                            YLog.debug("BaseNoScreenMode-->onAppStart-->app已经启动");
                        }
                    }
                }
            });
            getTasks().add(task);
        } else {
            YLog.debug("BaseNoScreenMode-->justStart-->app已经启动");
        }

        return !appOn;
    }

    /**
     * Tries getLogin first, then the session, cached and global logins. For example, IMEIMode's
     * getLogin already returns the global login, so a null there falls through to the session and
     * cached logins before the global one is asked again. Always returns true.
     */
    @Override
    public boolean login() {
        Login login = getLogin();

        // 获取当前登录的
        if (login == null) {
            login = LoginProvider.getSessionLogin();
        }

        // 获取缓存中登录的
        if (login == null) {
            login = LoginProvider.getCachedLogin();
        }

        // 获取默认的
        if (login == null) {
            login = LoginProvider.getGlobalLogin();
        }

        if (login != null) {
            // isSilent() is true here unless a subclass overrides it.
            LoginManager.getInstance().setLoggedIn(isSilent());

            LoginManager.getInstance().login(login.getIp(), login.getName(), login.getPsw());
        } else {
            // 没有可用的登录信息
            StatusBus.getInstance().publish(30021);
        }

        return true;
    }

    /**
     * 模式是否需要屏幕
     */
    @Override
    public boolean needsScreen() {
        return false;
    }

    @Override
    public boolean isSilent() {
        return true;
    }
}
