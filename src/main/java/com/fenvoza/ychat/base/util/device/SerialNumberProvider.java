/*
 * Collects whichever device identifiers the system will give, in a fixed order, skipping empty and
 * unknown values; the list may be empty and may hold duplicates if two sources agree.
 */
package com.fenvoza.ychat.base.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenvoza.ychat.base.log.context.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备的序列号：硬件序列号、IMEI/MEID（有权限时）、ANDROID_ID，取不到的跳过
 */
public class SerialNumberProvider {

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static List<String> getSerials() {
        Context context = AppContextHolder.getContext();
        List<String> serials = new ArrayList<>();
        // On newer systems Build.SERIAL returns the unknown placeholder, which add drops.
        add(serials, Build.SERIAL);
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                // getDeviceId needs phone-state permission and throws SecurityException without
                // it; the catch lets the remaining sources still be read.
                add(serials, telephony.getDeviceId());
            }
        } catch (SecurityException e) {
            // 没有读取手机状态的权限
        }
        add(serials, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return serials;
    }

    private static void add(List<String> serials, String serial) {
        // TextUtils.isEmpty also covers null, so a source that returns nothing adds nothing.
        if (!TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial)) {
            serials.add(serial);
        }
    }
}
