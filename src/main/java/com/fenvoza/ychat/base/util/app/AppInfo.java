/*
 * Reads this app's own package data through the application context: signatures, version name and
 * label; a failed lookup becomes null or an empty string.
 */
package com.fenvoza.ychat.base.util.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.fenvoza.ychat.base.log.context.AppContextHolder;

/**
 * 本应用在包管理器中的信息
 */
public class AppInfo {

    private static PackageInfo getPackageInfo(int flags) {
        Context context = AppContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package becomes null, and each caller turns that into its own fallback.
            return null;
        }
    }

    /**
     * 签名证书，取不到时为 null
     */
    public static Signature[] getSignatures() {
        // GET_SIGNATURES is what fills PackageInfo.signatures; without that flag the field stays
        // null.
        PackageInfo info = getPackageInfo(PackageManager.GET_SIGNATURES);
        return info == null ? null : info.signatures;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo(0);
        // Empty when the lookup fails; versionName itself can still be null if the manifest sets
        // none.
        return info == null ? "" : info.versionName;
    }

    public static String getAppName() {
        Context context = AppContextHolder.getContext();
        // String.valueOf turns the CharSequence label into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
