/*
 * Broadcast action names combining every other PttActions list in this package: the app's own
 * pair, the vendor PTT, yellow and SOS key actions, and the quick-access and generic PTT actions.
 */
package com.fenvoza.ychat.device.key;

public class PttActionsExtended {

    /**
     * Down actions come first, then the matching up actions in the same order, then actions
     * without a direction. A few names appear more than once.
     */
    public static final String[] actions = new String[]{

            "com.fenvoza.ychat.ptt_down",
            "com.ntdj.ptt_down",
            "android.intent.action.PTT.down",
            "com.runbo.poc.key.down",
            "com.runbo.ptt.key.down",
            "android.intent.action.PPTEVEVT_ACTION_DOWN",

            "android.intent.action.DOWN_PTT_KEY",
            // SONIM
            "com.sonim.intent.action.YELLOW_KEY_DOWN",
            "com.sonim.intent.action.PTT_KEY_DOWN",
            "com.sonim.intent.action.SOS_KEY_DOWN",
            // CHIVIN
            "com.chivin.action.MEDIA_PTT_DOWN",
            "android.intent.action.PTT.down",

            "com.fenvoza.ychat.ptt_up",
            "com.ntdj.ptt_up",
            "android.intent.action.PTT.up",
            "com.runbo.poc.key.up",
            "com.runbo.ptt.key.up",
            "android.intent.action.PPTEVEVT_ACTION_UP",

            "android.intent.action.UP_PTT_KEY",
            // SONIM
            "com.sonim.intent.action.YELLOW_KEY_UP",
            "com.sonim.intent.action.PTT_KEY_UP",
            "com.sonim.intent.action.SOS_KEY_UP",
            // CHIVIN
            "com.chivin.action.MEDIA_PTT_UP",
            "android.intent.action.PTT.up",

            "intent.action.GOSO_QUICK_ACCESS_APP",
            "com.android.action.ptt",

            "android.intent.action.conquest.SOS",

            "com.android.action.ptt",

            "android.intent.action.PTT",
    };
}
