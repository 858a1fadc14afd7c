/*
 * Turns vendor PTT broadcasts into two effects. A press calls ApiRequests.requestMic through
 * releaseWakeLock. A release stops the recorder through VoiceDataSender.release and then calls
 * ApiRequests.releaseMic. onIntentReceived decodes vendor intents that carry the press state in
 * extras, then maps them to onPttDown or onPttUp. Those re-enter onActionReceived with the app's
 * own ptt_down and ptt_up actions. Every other action is matched directly against lists of known
 * down and up actions. registerBrandBroadcasts picks the action list by brand and registers the
 * shared PTTReceiver for each action.
 */
package com.fenvoza.ychat.device.ptt;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.system.device.DeviceInfo;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.device.audio.VoiceDataSender;

public class PttReceiverManager {

    private static PttReceiverManager instance = new PttReceiverManager();
    /**
     * 是否正在处理PTT抬起
     */
    private boolean pttPressed = false;

    public static PttReceiverManager getInstance() {
        return instance;
    }

    private PttReceiverManager() {
    }

    private void releaseWakeLock() {
        ApiRequests.requestMic();
    }

    private void handlePttUp() {
        // Only a release already in progress is skipped. The flag is cleared at the end, so
        // separate releases each run in full.
        if (pttPressed) {
            return;
        }
        pttPressed = true;
        // The recorder is released before the mic release request is sent.
        VoiceDataSender.getInstance().release();
        ApiRequests.releaseMic();
        pttPressed = false;
    }

    /**
     * 收到intent
     *
     * @param context 广播上下文
     * @param intent  广播intent
     */
    public void onIntentReceived(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        // For this action the state is read from the extra keyed "Intent.EXTRA_KEY_EVENT" and
        // compared with the literal strings "KeyEvent.ACTION_DOWN" and "KeyEvent.ACTION_UP".
        // Intents without extras are ignored.
        if ("android.intent.action.conquest.SOS".equals(action)) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                String value = extras.getString("Intent.EXTRA_KEY_EVENT");
                YLog.info("PTTReceiverManager-->Intent.EXTRA_KEY_EVENT 值=" + ((value == null) ? "NULL" : value));
                if ("KeyEvent.ACTION_DOWN".equals(value)) {
                    onPttDown();
                } else if ("KeyEvent.ACTION_UP".equals(value)) {
                    onPttUp();
                } else {
                    YLog.info("PTTReceiverManager-->其他=" + ((value == null) ? "NULL" : value));
                }
            }
        } else if ("intent.action.GOSO_QUICK_ACCESS_APP".equals(action)) {
            // extra_quick_button_action 1 means press and 0 means release. A missing extra reads
            // as -1 and is ignored.
            if (1 == intent.getIntExtra("extra_quick_button_action", -1)) {
                onPttDown();
            } else if (intent.getIntExtra("extra_quick_button_action", -1) == 0) {
                onPttUp();
            }
        } else if ("com.android.action.ptt".equals(action) || "com.android.action.ptt".equals(action)) {
            // This vendor uses the opposite encoding: ptt_action 0 is a press and 1 is a release.
            if (intent.getIntExtra("ptt_action", -1) == 0) {
                onPttDown();
            } else if (1 == intent.getIntExtra("ptt_action", -1)) {
                onPttUp();
            }
        } else if ("android.intent.action.PTT".equals(action)) {
            // keyCode 1 is a press and 3 is a release. Any other value, including a missing extra
            // (-1), is ignored.
            if (1 == intent.getIntExtra("keyCode", -1)) {
                onPttDown();
            } else if (3 == intent.getIntExtra("keyCode", -1)) {
                onPttUp();
            }
        } else {
            // Every other action, including the app's own ptt_down and ptt_up, goes to direct
            // matching.
            onActionReceived(action);
        }
    }

    /**
     * @param action 广播Action
     */
    public void onActionReceived(String action) {
        YLog.info("PTTReceiverManager-->receivedBroadcast-->收到 Action=" + action);
        // A null action is logged and then dropped. Unknown actions reach the default case and do
        // nothing.
        if (null == action) {
            return;
        }
        switch (action) {
            case "com.fenvoza.ychat.ptt_down":
            case "com.ntdj.ptt_down":
            case "android.intent.action.PTT.down":
            case "com.runbo.poc.key.down":
            case "com.runbo.ptt.key.down":
            case "android.intent.action.PPTEVEVT_ACTION_DOWN":
            case "android.intent.action.DOWN_PTT_KEY":
            case "com.sonim.intent.action.PTT_KEY_DOWN":
            case "com.sonim.intent.action.SOS_KEY_DOWN":
            case "com.sonim.intent.action.YELLOW_KEY_DOWN":
            case "com.chivin.action.MEDIA_PTT_DOWN":
                releaseWakeLock();
                break;
            case "com.fenvoza.ychat.ptt_up":
            case "com.ntdj.ptt_up":
            case "android.intent.action.PTT.up":
            case "com.runbo.ptt.key.up":
            case "com.runbo.poc.key.up":
            case "android.intent.action.PPTEVEVT_ACTION_UP":
            case "android.intent.action.UP_PTT_KEY":
            case "com.sonim.intent.action.PTT_KEY_UP":
            case "com.sonim.intent.action.SOS_KEY_UP":
            case "com.sonim.intent.action.YELLOW_KEY_UP":
            case "com.chivin.action.MEDIA_PTT_UP":
                handlePttUp();
                break;
            default:
                break;
        }
    }

    /**
     * 注册品牌广播接收器
     */
    public void registerBrandBroadcasts() {
        // The application object is used as the context, so the registrations are not tied to any
        // activity.
        Context context = BaseApplication.getInstance();
        PTTReceiver pttReceiver = PTTReceiver.getInstance();
        String brand = DeviceInfo.getBrand();
        String model = DeviceInfo.getModel();
        String[] actions = PttBrandActions.getActionsForBrand(brand, model);
        //注册广播接收器
        if (null != actions && actions.length > 0) {
            for (String action : actions) {
                context.registerReceiver(pttReceiver, new IntentFilter(action));
            }
            YLog.info("PTTReceiverManager-->registerSomeBroadcastByBrand-->注册完成");
        }
    }

    /**
     * ptt 按下
     */
    public void onPttDown() {
        // Routing decoded vendor presses through onActionReceived gives them the same press and
        // release handling as direct actions.
        onActionReceived("com.fenvoza.ychat.ptt_down");
    }

    /**
     * ptt 抬起
     */
    public void onPttUp() {
        onActionReceived("com.fenvoza.ychat.ptt_up");
    }
}
