/*
 * Builds notifications that open a given activity when tapped, with a fixed small icon and title.
 * The three-argument variant and the launch variant both produce an ongoing notification.
 */
package com.fenvoza.ychat.base.util.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.ui.activity.LaunchActivity;

public class NotificationUtil {

    public static Notification buildNotification(Context context, Class activityClass,
                                                 String message) {
        return buildNotification(context, activityClass, message, true);
    }

    public static Notification buildNotification(Context context, Class activityClass,
                                                 String message, boolean ongoing) {
        Intent intent = new Intent(context, activityClass);
        // Request code 0 with FLAG_UPDATE_CURRENT makes calls for the same activity class reuse
        // the matching PendingIntent rather than create a separate one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ychat_logo_icon)
                .setContentTitle("语洽对讲")
                .setContentText(message == null ? "" : message)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setOngoing(ongoing)
                .build();
    }

    public static Notification buildLaunchNotification(Context context, String message) {
        return buildNotification(context, LaunchActivity.class, message, true);
    }

}
