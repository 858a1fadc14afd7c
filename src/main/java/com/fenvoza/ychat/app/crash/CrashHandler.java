/*
 * Wraps the CustomActivityOnCrash library so the rest of the app only uses this class. install
 * registers the crash screen and the restart target once at startup. The other static methods are
 * what the error screen calls with the intent it was started with. They read the details, the
 * image, the restart class and the listener from that intent, or restart or close the app.
 */
package com.fenvoza.ychat.app.crash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.fenvoza.ychat.ui.activity.LaunchActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

/**
 * 全局未捕获异常：打开 DefaultErrorActivity，重启时回到 LaunchActivity
 */
public class CrashHandler {

    public interface Callback extends CustomActivityOnCrash.EventListener {
    }

    /**
     * Call once with the Application; both activity classes are set on the library before the
     * handler is installed.
     */
    public static void install(Application application) {
        CustomActivityOnCrash.setErrorActivityClass(DefaultErrorActivity.class);
        CustomActivityOnCrash.setRestartActivityClass(LaunchActivity.class);
        CustomActivityOnCrash.install(application);
    }

    public static String getErrorDetails(Context context, Intent intent) {
        return CustomActivityOnCrash.getAllErrorDetailsFromIntent(context, intent);
    }

    public static Class<? extends Activity> getRestartActivity(Intent intent) {
        return CustomActivityOnCrash.getRestartActivityClassFromIntent(intent);
    }

    /**
     * Returns null when the intent carries no listener and also when the stored listener is a
     * plain EventListener rather than a Callback, so callers must check for null.
     */
    public static Callback getCallback(Intent intent) {
        CustomActivityOnCrash.EventListener listener = CustomActivityOnCrash.getEventListenerFromIntent(intent);
        return listener instanceof Callback ? (Callback) listener : null;
    }

    public static void restartApp(Activity activity, Intent intent, Callback callback) {
        CustomActivityOnCrash.restartApplicationWithIntent(activity, intent, callback);
    }

    public static void closeApp(Activity activity, Callback callback) {
        CustomActivityOnCrash.closeApplication(activity, callback);
    }

    public static boolean shouldShowDetails(Intent intent) {
        return CustomActivityOnCrash.isShowErrorDetailsFromIntent(intent);
    }

    public static int getErrorImage(Intent intent) {
        return CustomActivityOnCrash.getDefaultErrorActivityDrawableIdFromIntent(intent);
    }
}
