/*
 * Broadcast actions: the app's own down/up pair, media PTT down and up actions, and an SOS action.
 */
package com.fenvoza.ychat.device.key;

public class PttActionsChivin {

    public static final String[] actions = new String[]{
            "com.fenvoza.ychat.ptt_down",
            "com.fenvoza.ychat.ptt_up",

            "com.chivin.action.MEDIA_PTT_DOWN",
            "com.chivin.action.MEDIA_PTT_UP",
            "android.intent.action.conquest.SOS",
    };
}
