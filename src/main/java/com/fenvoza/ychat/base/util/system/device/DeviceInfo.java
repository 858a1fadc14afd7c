/*
 * Returns the Build values for brand, model and device; only getDevice replaces null with an empty
 * string.
 */
package com.fenvoza.ychat.base.util.system.device;

import android.os.Build;

/**
 * 设备品牌、型号与设备名
 */
public class DeviceInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE == null ? "" : Build.DEVICE;
    }
}
