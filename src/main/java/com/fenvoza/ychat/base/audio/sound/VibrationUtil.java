/*
 * Vibrates the device for a given number of milliseconds, with a 50 ms short variant; a null
 * context or a missing vibrator service does nothing.
 */
package com.fenvoza.ychat.base.audio.sound;

import android.content.Context;
import android.os.Vibrator;

public class VibrationUtil {
    public static void vibrate(int duration, Context context) {
        if (null != context) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if(vib != null)
                vib.vibrate(duration);
        }
    }

    public static void vibrateShort(Context context) {
        vibrate(50, context);
    }
}
