/*
 * Picks one run mode from the channel name and forwards each app-level call to it. getMode()
 * selects the mode lazily through initMode() on first use. handleMessage, startApp, stopApp,
 * autoLogin, needsScreen and getLogin all delegate to the chosen singleton. Several channel names
 * share a mode; for example, both IMEI channels map to IMEIMode.
 */
package com.fenvoza.ychat.device.adapt.mode;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.core.center.ShowInformationCenter;
import com.fenvoza.ychat.device.adapt.mode.normal.NormalMode;
import com.fenvoza.ychat.device.adapt.mode.noscreen.IMEIMode;
import com.fenvoza.ychat.device.adapt.mode.noscreen.NoScreenNormalMode;
import com.fenvoza.ychat.device.adapt.mode.noscreen.sa2.PowerSwitchNoScreenMode;
import com.fenvoza.ychat.manager.ChannelManager;
import com.fenvoza.ychat.model.table.Login;

/**
 * 终端App运行模式管理类
 */
public class AppModeManager {

    /**
     * Assigned only by initMode; read through getMode so it is filled on demand.
     */
    public AppMode mode;
    private static AppModeManager instance = new AppModeManager();

    private AppModeManager() {
    }

    public static AppModeManager getInstance() {
        return instance;
    }

    /**
     * 是否设定为模式
     */
    private boolean modeSet = false;

    public void handleMessage(String message) {
        getMode().handleMessage(message);
    }

    /**
     * Maps the channel string to a mode singleton; an unknown channel disables the connection and
     * leaves mode null. Returns true whenever a channel string was present, even an unknown one,
     * and false when the channel is null.
     */
    public boolean initMode() {
        // 根据渠道
        String platform = ChannelManager.getInstance().getChannel();

        if (platform != null) {
            switch (platform) {
                case "Android":
                    mode = NormalMode.getInstance();

                    break;
                case "BitStart":
                    mode = NormalMode.getInstance();

                    break;
                case "NoScreen_Normal":
                    mode = NoScreenNormalMode.getInstance();

                    break;
                case "NoScreen_IMEI":
                    mode = IMEIMode.getInstance();

                    break;
                case "NoScreen_SA2":
                    mode = PowerSwitchNoScreenMode.getInstance();

                    break;
                case "IMEI_P3300":
                    mode = IMEIMode.getInstance();

                    break;
                case "Android_KONKA":
                    mode = NormalMode.getInstance();
                    break;
                default:
                    // 无法支持的平台，对设备进行disable
                    ConnectionManager.getInstance().disable();

                    break;
            }

            modeSet = true;
        }

        YLog.debug("AppModeManager-->Mode类型-->ModeInstance=" + (mode == null ? null : mode.getClass()));

        // Runs after every selection attempt, whether or not a mode was found.
        ShowInformationCenter.getInstance().init();

        return modeSet;
    }

    /**
     * While mode stays null, each call re-runs initMode, including the ShowInformationCenter init,
     * so callers may receive null.
     */
    public AppMode getMode() {
        if (mode == null) {
            initMode();
        }

        return mode;
    }

    public boolean startApp() {
        return getMode().start();
    }

    public void stopApp() {
        getMode().stop();
    }

    public boolean autoLogin() {
        return getMode().login();
    }

    /**
     * 模式是否需要屏幕
     */
    public boolean needsScreen() {
        return getMode().needsScreen();
    }

    public Login getLogin() {
        return getMode().getLogin();
    }
}
