/*
 * Sets up the app's components as a singleton in two phases. init(context) runs a fixed chain of
 * component setup calls. startServices() runs a one-time deeper setup under a class-wide lock,
 * guarded by initDone. stop() clears both flags, stops keep-alive and the heartbeat alarm, and
 * finishes the tracked activities, so the next startServices() repeats the deep setup. The started
 * flag is changed only by setStarted and stop. startServices neither sets nor reads it.
 */
package com.fenvoza.ychat.service2;

import android.content.Context;

import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.core.center.MessageCenter;
import com.fenvoza.ychat.core.center.SessionCenter;
import com.fenvoza.ychat.core.center.StatusBus;
import com.fenvoza.ychat.db.ConfigManager;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.base.function.keepalive.KeepAliveManager;
import com.fenvoza.ychat.base.log.context.AppContextHolder;
import com.fenvoza.ychat.base.util.system.AppUtils;
import com.fenvoza.ychat.sdk.BuglyManager;
import com.fenvoza.ychat.device.adapt.mode.AppModeManager;
import com.fenvoza.ychat.device.audio.DeviceSpeakerManager;
import com.fenvoza.ychat.device.audio.VoiceDataSender;
import com.fenvoza.ychat.manager.ActivityStackManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.manager.GpsManager;
import com.fenvoza.ychat.manager.SystemFeatureManager;
import com.fenvoza.ychat.util.SignatureChecker;

import org.litepal.LitePal;

/**
 * App组件初始化类
 *
 */
public class AppInitializer {
    /**
     * Created eagerly when the class loads. With the private constructor, getInstance always
     * returns this one object.
     */
    private static AppInitializer instance = new AppInitializer();


    /**
     * 服务是否启动
     */
    private boolean started = false;


    /**
     * 初始化是否完成
     */
    private boolean initDone = false;

    /**
     * 设置服务是否启动
     */
    public void setStarted(boolean started) {
        // startServices does not touch this flag. It stays as the caller last set it until stop()
        // clears it.
        this.started = started;
    }

    /**
     * 服务是否可用
     *
     * @return 始终为true
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * 私有初始化
     */
    private AppInitializer() {
    }

    /**
     * 获取对象
     *
     * @return 单例
     */
    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * 服务是否启动
     *
     * @return 是否启动
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * 服务启动，首次深度初始化
     */
    public void startServices() {


        // Locking on the class object lets only one caller at a time run the check-then-set of
        // initDone. A second concurrent caller waits, then sees initDone true and skips the setup.
        synchronized (AppInitializer.class) {

            // initDone is false on the first call and again after stop(). In those cases the
            // heartbeat alarm, GPS and crash reporting are started again.
            if (!initDone) {

                //初始化发心跳包记时器
                HeartBeatWatcher.getInstance().startAlarm();

                //初始化GPS生命周期
                GpsManager.getInstance().init();

                //初始化BUGLY对象
                BuglyManager.getInstance().init(AppContextHolder.getContext());

                //没有网络连接时发布状态
                if (!AppUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                    // This status is published only during a first-time setup with no network.
                    // Later network changes are reported elsewhere.
                    StatusBus.getInstance().publish(70001);
                }

                // Starts the app's mode on every first init after the status publish, and before
                // initDone is set.
                AppModeManager.getInstance().startApp();

                //标记初始化完成
                initDone = true;
            }

        }


    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {

        /**
         * 签名安全
         */
        SignatureChecker.checkSignature();

        /**
         * 初始化音量
         */
        DeviceSpeakerManager.getInstance().configure(context);


        /**
         * 启动混音器2
         */
        VoiceDataSender.getInstance().init();

        /**
         * 感知硬件屏幕尺寸
         */
        SystemFeatureManager.getInstance().isSupported();

        /**
         * 数据缓存准备就绪
         */
        DataManager.getInstance().isReady();

        // From here on each call runs on every init, with no guard against repeats. Calling init
        // twice repeats every step, including LitePal and database setup.
        MessageCenter.getInstance().startApp();

        /**
         * 启动连接管理器
         */
        ConnectionManager.getInstance().start();

        /**
         * 准备就绪模式
         */
        AppModeManager.getInstance().initMode();

        /**
         * sp 初始化数据
         */
        ConfigManager.getInstance().initStore();

        /**
         * 初始化LitePal
         */
        LitePal.initialize(context);

        /**
         * 启动数据库
         */
        DBManager.getInstance().initDatabase();


        // The activity stack is reset during init. stop() later finishes everything collected in
        // it.
        ActivityStackManager.getInstance().reset();

        /**
         * 会话就绪
         */
        SessionCenter.getInstance().isReady();

        /**
         * 运行保活配置
         */
        KeepAliveManager.getInstance().start();

    }


    /**
     * 停止APP组件
     */
    public void stop() {

        // Clearing started here means isStarted reports false after stop until a caller sets it
        // again.
        started = false;

        // Resetting initDone lets the next startServices call rerun the alarm, GPS, crash
        // reporting and mode start.
        initDone = false;

        /**
         * 退出保活配置
         */
        KeepAliveManager.getInstance().stop();

        /**
         * 关闭心跳
         */
        HeartBeatWatcher.getInstance().stopAlarm();

        /**
         * 关闭所有Activity
         */
        ActivityStackManager.getInstance().finishAll();
    }
}
