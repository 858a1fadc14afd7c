/*
 * Reads colors and strings from the application Resources obtained through AppContextHolder. When
 * a lookup fails it returns a fallback instead of throwing.
 */
package com.fenvoza.ychat.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.fenvoza.ychat.base.log.context.AppContextHolder;

public class ResUtil {

    public static int getColor(@ColorRes int resId) {
        int color = 0;

        Resources res = getResources2();
        try {
            // A failed lookup is printed and the method returns 0.
            color = res.getColor(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return color;
    }

    public static Resources getResources2() {
        Context context = AppContextHolder.getContext();

        return context.getResources();
    }

    public static String getStringOrDefault(@StringRes int resId, String defValue) {
        String res = "";

        Resources resources = getResources2();
        try {
            res = resources.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-empty resource string wins; otherwise defValue is returned, with null turned into
        // an empty string, so a failed lookup with a null default yields "".
        if (TextUtils.isEmpty(res)) {
            if (TextUtils.isEmpty(defValue)) {
                defValue = "";
            }
        } else {
            defValue = res;
        }

        return defValue;
    }

    /**
     * Passing an empty default means a missing or empty resource gives an empty string and never
     * null.
     */
    public static String getString(@StringRes int resId) {
        return getStringOrDefault(resId, "");
    }
}
