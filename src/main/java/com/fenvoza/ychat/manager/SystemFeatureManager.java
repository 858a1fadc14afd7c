/*
 * Switches one SystemFeature module on or off and records the last requested state. setEnabled
 * starts the feature only when it is not running and stops it only when it is. disable is simply
 * setEnabled(false). The feature is built with the application instance when the singleton is
 * created.
 */
package com.fenvoza.ychat.manager;

import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.system.SystemFeature;

public class SystemFeatureManager {
    private static SystemFeatureManager instance = new SystemFeatureManager();
    boolean enabled = false;
    private SystemFeature systemFeature = new SystemFeature(BaseApplication.getInstance());

    private SystemFeatureManager() {

    }

    public static SystemFeatureManager getInstance() {
        return instance;
    }

    /**
     * true 打开本模块功能
     * false 关闭本模块所有功能
     */
    public void setEnabled(boolean enabled) {
        //启动模块
        if (enabled) {
            if (systemFeature == null) {
                systemFeature = new SystemFeature(BaseApplication.getInstance());
            }
            //判断模块运行情况
            boolean running = systemFeature.isRunning();
            //没运行则启动
            if (!running) {
                systemFeature.start();
            }
            //关闭模块
        } else {
            if (systemFeature != null) {
                boolean running = systemFeature.isRunning();
                if (running) {
                    systemFeature.stop();
                }
            }
        }
        // Stored even when no start or stop was needed. isEnabled therefore reports the last
        // request rather than querying whether the feature runs.
        this.enabled = enabled;
    }

    /**
     * 模块是否开启
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 模块是否支持
     */
    public boolean isSupported() {

        // Reports support on every device without any check.
        return true;
    }

    /**
     * 关闭模块
     */
    public void disable() {
        setEnabled(false);
    }
}
