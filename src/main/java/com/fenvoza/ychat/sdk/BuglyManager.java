/*
 * Sets up Tencent Bugly with its Beta upgrade module and exposes manual upgrade checks. init runs
 * setupBeta. setupBeta fills Beta's static settings, then calls Bugly.init with a strategy from
 * createStrategy that carries the channel from ChannelManager. checkUpgrade forwards its two flags
 * to Beta.checkUpgrade. The single instance is created eagerly when the class loads.
 */
package com.fenvoza.ychat.sdk;

import android.content.Context;
import android.os.Environment;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.manager.ChannelManager;
import com.fenvoza.ychat.ui.activity.MainActivity;
import com.fenvoza.ychat.ui.activity.SettingActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;

/**
 * 腾讯bugly
 */
public class BuglyManager {

    private static BuglyManager instance = new BuglyManager();

    private BuglyManager() {
    }

    public static BuglyManager getInstance() {
        return instance;
    }

    /**
     * Only delegates to setupBeta; all Bugly configuration lives there.
     */
    public void init(Context context) {
        setupBeta(context);
    }

    public void checkUpgrade(boolean isManual, boolean isSilence) {
        Beta.checkUpgrade(isManual, isSilence);
    }

    public BuglyStrategy createStrategy() {
        BuglyStrategy buglyStrategy = new BuglyStrategy();
        String channelId = ChannelManager.getInstance().getChannel();
        buglyStrategy.setAppChannel(channelId);
        return buglyStrategy;
    }

    public void setupBeta(Context context) {
        /**
         * true表示app启动自动初始化升级模块
         */
        Beta.autoInit = true;

        /**
         * false不会自动检查升级，
         * 需手动调用Beta.checkUpgrade(）方法
         */
        Beta.autoCheckUpgrade = false;

        //设置初始化延迟
        Beta.initDelay = 5 * 1000;

        //设置通知栏小图标
        Beta.smallIconId = R.drawable.ychat_logo_icon;

        //设置更新包存储目录
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        //设置更新策略
        Beta.showInterruptedStrategy = true;

        //设置可以显示弹窗的Activity
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.canShowUpgradeActs.add(SettingActivity.class);

        //设置自定义升级对话框UI布局
        Beta.upgradeDialogLayoutId = R.layout.dialog_upgrade;
        //设置自定义Tips对话框UI布局
        Beta.tipsDialogLayoutId = R.layout.dialog_upgrade_tips;

        // Runs after every Beta field above is assigned, so they are all in place when Bugly
        // initializes. The application context is passed rather than the caller's Context, and
        // createStrategy runs here, so the channel is read at this moment.
        Bugly.init(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", true, createStrategy());
    }
}
