/*
 * Application entry point: onCreate records the process-wide instance, installs the crash handler
 * and initializes AppInitializer, while exit stops AppInitializer and then kills the process.
 */
package com.fenvoza.ychat.app;

import android.app.Application;

import com.fenvoza.ychat.app.crash.CrashHandler;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.service2.AppInitializer;

public class BaseApplication extends Application {
    private static BaseApplication instance = null;

    public synchronized static BaseApplication getInstance() {
        return instance;
    }

    /**
     * AppInitializer is stopped first because killProcess ends the process and no later cleanup
     * would run.
     */
    public static void exit() {
        YLog.debug("BaseApplication-->exit");

        AppInitializer.getInstance().stop();

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void startApp() {
        YLog.debug("BaseApplication-->startApp");

        // 全局未捕获异常
        CrashHandler.install(this);

        System.out.println("BaseApplication--> 调试模式状态：false");

        AppInitializer.getInstance().isAvailable();
        AppInitializer.getInstance().init(this);

        // 测试启动
        runTest();

    }

    private void runTest() {
        YLog.debug("BaseApplication-->test");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before startApp so that code reached from CrashHandler.install or
        // AppInitializer.init can already call getInstance.
        instance = this;
        YLog.debug("BaseApplication-->onCreate()");

        startApp();

    }

}
