/*
 * Starts LaunchActivity from the application context; FLAG_ACTIVITY_NEW_TASK is added because an
 * activity started from a non-Activity context needs a new task.
 */
package com.fenvoza.ychat.util;

import android.content.Intent;

import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.ui.activity.LaunchActivity;

public class AppUtil {

    public static void startLaunchActivity(){
        YLog.debug("AppUtil-->autoStart");
        Intent intent = new Intent(BaseApplication.getInstance(), LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

}
