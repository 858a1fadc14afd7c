/*
 * Keeps one flag telling whether the platform name set from the channel is BitStart.
 */
package com.fenvoza.ychat.manager;

import android.text.TextUtils;

public class PlatformManager {
    private static PlatformManager instance = new PlatformManager();
    public boolean bitStart = false;

    public static PlatformManager getInstance() {
        return instance;
    }

    private PlatformManager() {

    }

    public boolean setPlatform(String platform) {
        boolean bOK = false;

        // Only the exact string "BitStart" sets the flag. "Android" and any other non-empty name
        // clear it. An empty or null name leaves the flag unchanged and returns false.
        if (!TextUtils.isEmpty(platform)) {
            switch (platform) {
                case "Android":
                    bitStart = false;
                    break;
                case "BitStart":
                    bitStart = true;
                    break;
                default:
                    bitStart = false;
                    break;
            }

            bOK = true;
        }

        return bOK;
    }

    public boolean isBitStart() {
        return bitStart;
    }

}
