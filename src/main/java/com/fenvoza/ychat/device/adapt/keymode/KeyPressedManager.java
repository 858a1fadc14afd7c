/*
 * Routes hardware key broadcasts to the walkie-talkie features. registerKeyBroadcast registers one
 * EmptyReceiver for every action from KeyActionProvider, and onKeyReceive dispatches on the action
 * and its keycode extra. Three flags decide where a key goes. keyModeActive and pttActive are set
 * by KeyModeTempCallManager during a key-mode temporary call; sosActive is raised by
 * ChannelSwitchManager while a switched channel waits for confirmation. Keys drive member
 * selection in temp-call mode and channel switching or confirmation otherwise, and fall back to
 * PttReceiverManager for ordinary PTT. Other outcomes are published as StatusBus codes.
 */
package com.fenvoza.ychat.device.adapt.keymode;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.log.context.AppContextHolder;
import com.fenvoza.ychat.base.receiver.EmptyReceiver;
import com.fenvoza.ychat.core.center.StatusBus;
import com.fenvoza.ychat.device.ptt.PttReceiverManager;

public class KeyPressedManager {

    private boolean keyModeActive = false;
    private boolean pttActive = false;
    private boolean sosActive = false;

    private static KeyPressedManager instance = new KeyPressedManager();

    public static KeyPressedManager getInstance() {
        return instance;
    }

    /**
     * Only this one receiver exists; its callback is attached in the private constructor.
     */
    private EmptyReceiver receiver = new EmptyReceiver();
    private EmptyReceiver.ReceiverCallback receiverListener = new EmptyReceiver.ReceiverCallback() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onKeyReceive(context, intent);
        }
    };

    private void onKeyReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "android.intent.action.button1Key":
                // For button1, button2 and SOS, keycode 1 is only recorded, 2 runs the short
                // action at once, and 3 runs the long action only if the recorded code is 1. A
                // missing extra (-1) does nothing.
                int int1 = intent.getIntExtra("keycode", -1);
                YLog.info("KeyPressedManager-->onKeyReceive-->T105_Key1，intKey1=" + int1);
                if (1 == int1) {
                    setLastKeyStatusCode(int1);
                } else if (2 == int1) {
                    postKey1ShortEvent(int1);
                    setLastKeyStatusCode(0);
                } else if (3 == int1) {
                    // Example: 1 followed by 3 runs the long action once, and a 3 without a
                    // preceding 1 is dropped. In temp-call mode this steps back through members
                    // only while pttActive is set. Outside temp-call mode it drops the pending
                    // channel and publishes 31003, whether or not sosActive is set.
                    if (1 == lastKeyStatusCode) {
                        if (isKeyModeActive()) {
                            if (isPttActive()) {
                                KeyModeTempCallManager.getInstance().selectPrevious();
                            }
                        } else if (isSosActive()) {
                            postKey1LongEvent(int1);
                        } else {
                            postKey1LongEvent(int1);
                        }
                    }

                    // Reset after every 3, so a repeated 3 cannot fire again.
                    setLastKeyStatusCode(0);
                }
                break;
            case "android.intent.action.button2Key":
                int int2 = intent.getIntExtra("keycode", -1);
                YLog.info("KeyPressedManager-->onKeyReceive-->T105_Key2，intKey2=" + int2);
                if (1 == int2) {
                    setLastKeyStatusCode(int2);
                } else if (2 == int2) {
                    // Toggles temp-call mode through handleKey2Short.
                    handleKey2Short(int2);
                    setLastKeyStatusCode(0);
                } else if (3 == int2) {
                    if (1 == lastKeyStatusCode) {
                        if (isKeyModeActive()) {
                            if (isPttActive()) {
                                // Mirrors button1: in temp-call mode it steps forward, and outside
                                // it publishes 31004.
                                KeyModeTempCallManager.getInstance().selectNext();
                            }
                        } else if (isSosActive()) {
                            postKey2Event(int2);
                        } else {
                            postKey2Event(int2);
                        }
                    }
                    setLastKeyStatusCode(0);
                }
                break;
            case "android.intent.action.SOS":
                int intSos = intent.getIntExtra("keycode", -1);
                YLog.info("KeyPressedManager-->onKeyReceive-->T105_SOS，intSos=" + intSos);
                if (1 == intSos) {
                    setLastKeyStatusCode(intSos);
                } else if (2 == intSos) {
                    postSosEvent(intSos);
                    setLastKeyStatusCode(0);
                } else if (3 == intSos && 1 == lastKeyStatusCode) {
                    postSosEvent(intSos);
                    setLastKeyStatusCode(0);
                }
                break;
            case "android.intent.action.PTT":
                int intPTT = intent.getIntExtra("keycode", -1);
                YLog.info("KeyPressedManager-->onKeyReceive-->T105_PTT，intPTT=" + intPTT);
                // While a temp-call member can be selected, PTT places the call. With a pending
                // channel it confirms that channel instead of talking.
                if (isKeyModeActive() && isPttActive()) {
                    KeyModeTempCallManager.getInstance().removeCurrentUser();
                } else {
                    if (isSosActive()) {
                        ChannelSwitchManager.getInstance().confirmChannel();
                    } else {
                        // Only 1 and 3 reach PttReceiverManager: -1 and 2 are filtered here, and
                        // handlePttPress ignores any other value.
                        if (-1 != intPTT && 2 != intPTT) {
                            handlePttPress(intPTT);
                        }
                    }
                }
                break;
            case "android.intent.action.limitChannelKey":
                int channel = intent.getIntExtra("keycode", -1);
                YLog.info("KeyPressedManager-->onKeyReceive-->T105_Channel，channel=" + channel);
                // The keycode is 1-based, so keycode 3 selects channel index 2. Values of 0 or
                // less are ignored, and so is every value in key mode.
                if (channel > 0) {
                    if (!isKeyModeActive()) {
                        if (isSosActive()) {
                            selectChannel(channel - 1);
                        } else {
                            selectChannel(channel - 1);
                        }
                    }
                }
                break;

            // Vendor press actions carry no keycode and are handled like PTT keycode 1.
            case "com.zed3.action.PTT_DOWN":
            case "com.dfl.a9.camdown":
            case "com.simware.ptt.down":
            case "com.poctalk.DH.ptt.down":

                YLog.info("KeyPressedManager-->onKeyReceive-->SA2_PTT_down");
                if (isKeyModeActive() && isPttActive()) {
                    KeyModeTempCallManager.getInstance().removeCurrentUser();
                } else {
                    if (isSosActive()) {
                        ChannelSwitchManager.getInstance().confirmChannel();
                    } else {
                        handlePttPress(1);
                    }
                }
                break;

            case "com.zed3.action.PTT_UP":
            case "com.dfl.a9.camup":
            case "com.simware.ptt.up":
            case "com.poctalk.DH.ptt.up":
                YLog.info("KeyPressedManager-->onKeyReceive-->SA2_PTT_up");
                // The release reaches PttReceiverManager only outside the temp-call PTT phase and
                // only when no channel is pending.
                if ((!isKeyModeActive() || !isPttActive()) && !isSosActive()) {
                    handlePttPress(3);
                }
                break;

            // The group buttons act whatever the mode flags are.
            case "com.poctalk.DH.group.minus":
                postKey1LongEvent(0);
                break;
            case "com.poctalk.DH.group.add":
                postKey2Event(0);
                break;
            case "com.simware.twist.left":
                // twist.left moves forward (next member or channel) and twist.right moves
                // backward.
                YLog.info("KeyPressedManager-->onKeyReceive-->旋钮-->顺时针旋");
                if (isKeyModeActive()) {
                    if (isPttActive()) {
                        KeyModeTempCallManager.getInstance().selectNext();
                    }
                } else if (isSosActive()) {
                    nextChannel();
                } else {
                    nextChannel();
                }
                break;
            case "com.simware.twist.right":
                YLog.info("KeyPressedManager-->onKeyReceive-->旋钮-->逆时针旋");
                if (isKeyModeActive()) {
                    if (isPttActive()) {
                        KeyModeTempCallManager.getInstance().selectPrevious();
                    }
                } else if (isSosActive()) {
                    previousChannel();
                } else {
                    previousChannel();
                }
                break;
            default:
                YLog.info("KeyPressedManager-->onKeyReceive-->default，action=" + action);
                break;
        }
    }

    // 用于存放最后一次按下的键值
    private int lastKeyStatusCode = 0;

    /**
     * lastKeyStatusCode is one value shared by button1, button2 and SOS rather than one per key.
     */
    public void setLastKeyStatusCode(int lastKeyStatusCode) {
        synchronized (KeyPressedManager.class) {
            this.lastKeyStatusCode = lastKeyStatusCode;
            YLog.info("KeyPressedManager-->setLastKeyStatusCode-->lastKeyStatusCode=" + lastKeyStatusCode);
        }
    }

    public void setKeyModeActive(boolean keyModeActive) {
        synchronized (KeyPressedManager.class) {
            this.keyModeActive = keyModeActive;
        }
    }

    private KeyPressedManager() {
        receiver.setCallback(receiverListener);
    }

    /**
     * Registers each action with its own IntentFilter against the same receiver, using the context
     * held by AppContextHolder.
     */
    public void registerKeyBroadcast() {
        Context context = AppContextHolder.getContext();
        String[] keyActions = KeyActionProvider.getKeyActions();
        if (keyActions != null && keyActions.length > 0) {
            for (String action : keyActions) {
                context.registerReceiver(receiver, new IntentFilter(action));
            }
            YLog.debug("KeyPressedManager-->registerKeyBroadcast-->注册完成");
        }
    }

    public void selectChannel(int channelIndex) {
        ChannelSwitchManager.getInstance().selectChannel(channelIndex);
    }

    public void setPttActive(boolean pttActive) {
        synchronized (KeyPressedManager.class) {
            this.pttActive = pttActive;
        }
    }

    public void setSosActive(boolean sosActive) {
        synchronized (KeyPressedManager.class) {
            this.sosActive = sosActive;
        }
    }

    public boolean isKeyModeActive() {
        return keyModeActive;
    }

    public boolean isPttActive() {
        return pttActive;
    }

    public boolean isSosActive() {
        return sosActive;
    }

    public void nextChannel() {
        ChannelSwitchManager.getInstance().selectNext();
    }

    public void previousChannel() {
        ChannelSwitchManager.getInstance().selectPrevious();
    }


    /**
     * Used for a long button1 press and for group-minus. clearChannel drops the pending channel
     * and clears sosActive, then 31003 is published.
     */
    private void postKey1LongEvent(int key) {
        ChannelSwitchManager.getInstance().clearChannel();
        StatusBus.getInstance().publish(31003);
    }

    private void postKey1ShortEvent(int key) {
        StatusBus.getInstance().publish(31001);
    }

    private void postKey2Event(int key) {
        StatusBus.getInstance().publish(31004);
    }

    private void postSosEvent(int sos) {
        StatusBus.getInstance().publish(31002);
    }

    /**
     * Starts a temp call when key mode is off and exits it otherwise, posting the stop event. In
     * both cases any pending channel is then dropped.
     */
    private void handleKey2Short(int key) {
        if (isKeyModeActive()) {
            KeyModeTempCallManager.getInstance().exitTempCall(true);
        } else {
            KeyModeTempCallManager.getInstance().startTempCall();
        }
        ChannelSwitchManager.getInstance().clearChannel();
    }

    /**
     * 1 maps to onPttDown and 3 to onPttUp; other values do nothing.
     */
    private void handlePttPress(int pttStatus) {
        if (1 == pttStatus) {
            PttReceiverManager.getInstance().onPttDown();
        } else if (3 == pttStatus) {
            PttReceiverManager.getInstance().onPttUp();
        }
    }


}
