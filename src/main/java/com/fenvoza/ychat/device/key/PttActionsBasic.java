/*
 * Broadcast actions: the app's own down/up pair plus the generic com.android.action.ptt.
 */
package com.fenvoza.ychat.device.key;

public class PttActionsBasic {

    public static final String[] actions = new String[]{
            "com.fenvoza.ychat.ptt_down",
            "com.fenvoza.ychat.ptt_up",

            "com.android.action.ptt"
    };
}
