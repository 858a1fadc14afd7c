/*
 * Hands out the KeyActionConfig arrays themselves, not copies.
 */
package com.fenvoza.ychat.device.adapt.keymode;

/**
 * Key Action Provider
 */

public class KeyActionProvider {

    public static String[] getKeyActions() {
        return KeyActionConfig.keyActions;
    }

    public static String[] getPowerOffActions() {
        return KeyActionConfig.powerOffActions;
    }
}
