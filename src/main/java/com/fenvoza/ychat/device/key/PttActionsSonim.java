/*
 * The app's own down/up pair plus down/up pairs for the yellow, PTT and SOS keys, each with the
 * down action first, so all three keys come through one action list.
 */
package com.fenvoza.ychat.device.key;

public class PttActionsSonim {

    public static final String[] actions = new String[]{
            "com.fenvoza.ychat.ptt_down",
            "com.fenvoza.ychat.ptt_up",

            "com.sonim.intent.action.YELLOW_KEY_DOWN",
            "com.sonim.intent.action.YELLOW_KEY_UP",
            "com.sonim.intent.action.PTT_KEY_DOWN",
            "com.sonim.intent.action.PTT_KEY_UP",
            "com.sonim.intent.action.SOS_KEY_DOWN",
            "com.sonim.intent.action.SOS_KEY_UP",
    };
}
