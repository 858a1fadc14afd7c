/*
 * Only the app's own ptt_down and ptt_up actions, the base shared by every list in this package.
 */
package com.fenvoza.ychat.device.key;

/**
 * 自定义广播
 */
public class PttActionsMinimal {

    public static final String[] actions = new String[]{
            "com.fenvoza.ychat.ptt_down",
            "com.fenvoza.ychat.ptt_up",
    };
}
