/*
 * The app's own down/up pair plus android.intent.action.PTT, which KeyPressedManager reads with a
 * keycode extra.
 */
package com.fenvoza.ychat.device.key;

public class PttActionsIntent {

    public static final String[] actions = new String[]{
            "com.fenvoza.ychat.ptt_down",
            "com.fenvoza.ychat.ptt_up",

            "android.intent.action.PTT"
    };
}
