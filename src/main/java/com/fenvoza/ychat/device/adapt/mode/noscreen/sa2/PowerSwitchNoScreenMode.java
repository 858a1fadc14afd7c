/*
 * No-screen mode variant. Its stop registers the power-key broadcasts and starts the keep-alive
 * background process, and its login is the global one from LoginProvider.
 */
package com.fenvoza.ychat.device.adapt.mode.noscreen.sa2;

import com.fenvoza.ychat.base.function.keepalive.KeepAliveManager;
import com.fenvoza.ychat.base.log.context.AppContextHolder;
import com.fenvoza.ychat.user.operate.LoginProvider;
import com.fenvoza.ychat.device.adapt.mode.noscreen.BaseNoScreenMode;
import com.fenvoza.ychat.model.table.Login;

public class PowerSwitchNoScreenMode extends BaseNoScreenMode {

    private static PowerSwitchNoScreenMode instance = null;

    public static PowerSwitchNoScreenMode getInstance() {
        // Holding the class lock around the null check means concurrent first callers still share
        // one instance.
        synchronized (PowerSwitchNoScreenMode.class) {
            if (null == instance) {
                instance = new PowerSwitchNoScreenMode();
            }
            return instance;
        }
    }

    @Override
    public void stop() {
        // This already schedules the keep-alive job when actions exist. The start call below runs
        // whether or not any action was registered.
        PowerSwitchManager.getInstance().registerPowerSwitchBroadcast();
        //启动后台进程
        KeepAliveManager.getInstance().start(AppContextHolder.getContext());
    }

    @Override
    public Login getLogin() {
        return LoginProvider.getGlobalLogin();
    }
}
