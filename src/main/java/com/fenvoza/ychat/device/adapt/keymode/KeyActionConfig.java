/*
 * Holds the broadcast action names through which device keys and power-off signals are delivered.
 */
package com.fenvoza.ychat.device.adapt.keymode;

public class KeyActionConfig {

    /**
     * Each entry becomes its own IntentFilter in KeyPressedManager.registerKeyBroadcast. The order
     * is PTT press actions, then the matching release actions, then group, SOS, channel, button
     * and knob keys, and last the PTT action whose state comes in a keycode extra. A name without
     * a case in onKeyReceive only reaches the default log branch.
     */
    public static final String[] keyActions = new String[]{
            "com.zed3.action.PTT_DOWN",
            "com.dfl.a9.camdown",
            "com.simware.ptt.down",
            "com.poctalk.DH.ptt.down",
            "com.zed3.action.PTT_UP",
            "com.dfl.a9.camup",
            "com.simware.ptt.up",
            "com.poctalk.DH.ptt.up",

            "com.poctalk.DH.group.minus",
            "com.poctalk.DH.group.add",
            "android.intent.action.SOS",
            "android.intent.action.limitChannelKey",
            "android.intent.action.button1Key",
            "android.intent.action.button2Key",
            "com.simware.twist.left",
            "com.simware.twist.right",

            "android.intent.action.PTT"
    };

    /**
     * In this code these are reached only through KeyActionProvider.getPowerOffActions.
     */
    public static final String[] powerOffActions = new String[]{
            "com.dfl.shutdown_twinkle_red",
            "com.dfl.feak_boot_twinkle_red",
            "com.poctalk.dh.power_off_twinkle",
            "android.intent.action.AIRPLANE_MODE"
    };
}
