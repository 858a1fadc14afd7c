/*
 * Broadcast actions: the app's own down/up pair plus a quick-access action and the generic
 * com.android.action.ptt.
 */
package com.fenvoza.ychat.device.key;

public class PttActionsGoso {

    public static final String[] actions = new String[]{
            "com.fenvoza.ychat.ptt_down",
            "com.fenvoza.ychat.ptt_up",

            "intent.action.GOSO_QUICK_ACCESS_APP",
            "com.android.action.ptt"
    };
}
