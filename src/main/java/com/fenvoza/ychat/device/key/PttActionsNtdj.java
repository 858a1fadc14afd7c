/*
 * Broadcast actions for PTT hardware: the app's own pair followed by several vendor down/up pairs,
 * each with the down action first, plus the generic android.intent.action.PTT.down and .up.
 */
package com.fenvoza.ychat.device.key;

/**
 * PTT专用广播
 */
public class PttActionsNtdj {

    public static final String[] actions = new String[]{
            "com.fenvoza.ychat.ptt_down",
            "com.fenvoza.ychat.ptt_up",

            "com.ntdj.ptt_down",
            "com.ntdj.ptt_up",

            "android.intent.action.PTT.down",
            "android.intent.action.PTT.up",

            "com.runbo.poc.key.down",
            "com.runbo.poc.key.up",
            "com.runbo.ptt.key.down",
            "com.runbo.ptt.key.up",

            "android.intent.action.PPTEVEVT_ACTION_DOWN",
            "android.intent.action.PPTEVEVT_ACTION_UP",

            "android.intent.action.DOWN_PTT_KEY",
            "android.intent.action.UP_PTT_KEY"
    };
}
