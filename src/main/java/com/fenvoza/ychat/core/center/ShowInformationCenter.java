/*
 * Turns status codes from StatusBus into user messages. init subscribes once on the Android main
 * thread. Each handled code ends in showBothInfo, which hands the text to AppModeManager and shows
 * a long toast, or in showInfoWithVoice, which only hands it to AppModeManager. Several cases read
 * state from DataManager, BatteryManager, KeyModeTempCallManager and ConnectionManager at the
 * moment the code arrives. Of the codes MessageCenter publishes, only 20114, 50011 and 50040 have
 * cases here; the rest fall to default and are ignored.
 */
package com.fenvoza.ychat.core.center;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.fenvoza.ychat.base.log.Clock;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.ui.ToastUtil;
import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.device.adapt.keymode.KeyModeTempCallManager;
import com.fenvoza.ychat.device.adapt.mode.AppModeManager;
import com.fenvoza.ychat.device.adapt.mode.noscreen.led.LedNotifier;
import com.fenvoza.ychat.manager.BatteryManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.info.GroupItem;
import com.fenvoza.ychat.model.table.Users;

public class ShowInformationCenter {
    private static ShowInformationCenter instance = new ShowInformationCenter();

    private ShowInformationCenter() {

    }

    public static ShowInformationCenter getInstance() {
        return instance;
    }

    /**
     * Empty or null text is logged as an error and is neither shown nor passed on.
     */
    public void showBothInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            AppModeManager.getInstance().handleMessage(info);
            ToastUtil.showLong(info);
        } else {
            YLog.error("ShowInformationCenter-->showBothInfo-->info为空");
        }
    }

    /**
     * Same empty check as showBothInfo, but no toast.
     */
    public void showInfoWithVoice(String info) {
        if (!TextUtils.isEmpty(info)) {
            AppModeManager.getInstance().handleMessage(info);
        } else {
            YLog.error("ShowInformationCenter-->showInfoWithVoice-->info为空");
        }
    }

    /**
     * Non-null after the first subscribeEvents call, which keeps init from subscribing twice.
     */
    private Disposable subscription;

    private void subscribeEvents() {
        if (subscription == null) {
            // observeOn moves handling to the main thread, so the toasts work even when StatusBus
            // publishes from another thread.
            subscription = StatusBus.getInstance().getSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer value) {
                            switch (value) {
                                case 20111:
                                    showBothInfo("连接超时，请检查IP设置和网络设置");
                                    break;
                                case 20114:
                                    showBothInfo("连接此IP地址失败，请检查IP设置");
                                    break;
                                case 20115:
                                    showBothInfo("网络错误，请检查网络设置");
                                    break;
                                // Announces the login and, when the user name is non-empty, a
                                // second message with it; the LED is set to 4 in either case.
                                case 70000:
                                    showBothInfo("登录成功");
                                    if (DataManager.selfUser != null && DataManager.selfUser.getName() != null) {
                                        String userName = DataManager.selfUser.getName();
                                        if (!TextUtils.isEmpty(userName)) {
                                            showInfoWithVoice("当前用户：" + userName);
                                        }
                                    }
                                    LedNotifier.showLedStatus(4);
                                    break;
                                case 50011:
                                    showBothInfo("登录失败");
                                    break;
                                case 70001:
                                    showInfoWithVoice("欢迎使用示例应用");
                                    break;
                                case 30001:
                                    showInfoWithVoice("未找到登录信息配置文件");
                                    break;
                                case 30021:
                                    showInfoWithVoice("未找到任何登录信息");
                                    break;
                                case 31010:
                                    showBothInfo("呼叫成功");
                                    break;
                                case 31011:
                                    showBothInfo("临时呼叫建立失败");
                                    break;
                                // Nothing is said when there is no current group or its name is
                                // empty.
                                case 50040:
                                    GroupItem item = DataManager.currentGroup;
                                    if (item != null && !TextUtils.isEmpty(item.name)) {
                                        showInfoWithVoice("当前群组：" + item.name);
                                    }
                                    break;
                                case 31001:
                                    Users user = DataManager.selfUser;
                                    if (user != null && !TextUtils.isEmpty(user.getName())) {
                                        showInfoWithVoice("当前登录用户：" + user.getName());
                                    }
                                    break;
                                case 31003:
                                    GroupItem currentGroup = DataManager.currentGroup;
                                    if (currentGroup != null && !TextUtils.isEmpty(currentGroup.name)) {
                                        showBothInfo("当前组：" + currentGroup.name);
                                    }
                                    break;
                                case 31005:
                                    showInfoWithVoice("进入单呼模式");
                                    break;
                                case 31006:
                                    showInfoWithVoice("查询当前在线成员");
                                    break;
                                case 31019:
                                    showInfoWithVoice("退出单呼模式");
                                    break;
                                case 31002:
                                    showInfoWithVoice("SOS！SOS！SOS！");
                                    break;
                                case 31009:
                                    showInfoWithVoice("查询失败");
                                    break;
                                // Falls back to 当前电量：不知道 when the battery text is empty.
                                case 31004:
                                    String text = BatteryManager.getInstance().getBatteryText();
                                    if (!TextUtils.isEmpty(text)) {
                                        showInfoWithVoice("当前" + text);
                                    } else {
                                        showInfoWithVoice("当前电量：" + "不知道");
                                    }
                                    break;
                                // Negative counts produce no message, while 0 and positive counts
                                // do; for example 3 gives 3人在线.
                                case 31007:
                                    int count = KeyModeTempCallManager.getInstance().getUserCount();
                                    if (count > 0) {
                                        showInfoWithVoice(count + "人在线");
                                    } else if (count == 0) {
                                        showInfoWithVoice("没有在线成员");
                                    }
                                    break;
                                // Unlike 31004, the battery text is passed without the 当前 prefix.
                                case 31020:
                                    String infoText = BatteryManager.getInstance().getBatteryText();
                                    if (!TextUtils.isEmpty(infoText)) {
                                        showInfoWithVoice("" + infoText);
                                    } else {
                                        showInfoWithVoice("电量：不知道");
                                    }
                                    break;
                                // Throttled to once per 5 s of elapsed time: with
                                // lastNoNetworkTime 1000, codes at 4000 and 5999 are skipped, and
                                // one at 7000 shows the message and becomes the new reference.
                                case 75001:
                                    long now = Clock.elapsedMillis();
                                    if (now - lastNoNetworkTime < 5 * 1000) {
                                        break;
                                    }
                                    showBothInfo("没有网络");
                                    LedNotifier.showLedStatus(3);
                                    lastNoNetworkTime = now;
                                    break;
                                // Shown only while ConnectionManager reports offline.
                                case 75010:
                                    if (!ConnectionManager.getInstance().isOnline()) {
                                        showBothInfo("网络已连接");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Clock elapsed milliseconds at the last shown no-network message; init seeds it, so the first
     * 5 s after start stay quiet.
     */
    private long lastNoNetworkTime = 0;

    /**
     * Subscribes first, then seeds lastNoNetworkTime so that 75001 is suppressed for 5 s after
     * startup; always returns true.
     */
    public boolean init() {
        YLog.debug("ShowInformationCenter-->init()");
        subscribeEvents();
        lastNoNetworkTime = Clock.elapsedMillis();
        return true;
    }
}
