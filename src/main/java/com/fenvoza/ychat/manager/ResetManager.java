/*
 * Brings the app back up by starting the device mode through AppModeManager and then starting
 * services through AppInitializer, in that order.
 */
package com.fenvoza.ychat.manager;

import com.fenvoza.ychat.device.adapt.mode.AppModeManager;
import com.fenvoza.ychat.service2.AppInitializer;

public class ResetManager {
    private static ResetManager instance = new ResetManager();

    public static ResetManager getInstance() {
        if (instance == null) {
            instance = new ResetManager();
        }
        return instance;
    }

    private ResetManager() {

    }

    public void releaseResources() {

        // 启动设备模式
        AppModeManager.getInstance().startApp();

        AppInitializer.getInstance().startServices();
    }
}
