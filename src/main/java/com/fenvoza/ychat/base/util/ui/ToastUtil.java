/*
 * Shows toasts through the application context and keeps at most one on screen, because each new
 * toast cancels the previous one held in a static field.
 */
package com.fenvoza.ychat.base.util.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvoza.ychat.base.log.context.AppContextHolder;

public class ToastUtil {

    private static Toast toast = null;

    private static void showToast(Context context, CharSequence message, int duration) {
        // A null context or an empty message shows nothing and leaves any current toast in place.
        if (context != null && !TextUtils.isEmpty(message)) {
            if (toast != null) {
                toast.cancel();
            }

            // Any other duration value is changed to LENGTH_SHORT, so makeText only ever gets one
            // of the two constants.
            if (duration != Toast.LENGTH_SHORT && duration != Toast.LENGTH_LONG) {
                duration = Toast.LENGTH_SHORT;
            }
            toast = Toast.makeText(context, message, duration);
            toast.show();
        }
    }

    public static void showShort(String message) {
        showToast(AppContextHolder.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        showToast(AppContextHolder.getContext(), message, Toast.LENGTH_LONG);
    }

}
