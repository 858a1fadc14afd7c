/*
 * Reports whether the device's GPS location provider is switched on, through the LocationManager
 * system service; a missing service reads as off.
 */
package com.fenvoza.ychat.base.util.device.gps;

import android.content.Context;
import android.location.LocationManager;

public class GpsStatusChecker {

    /**
     * 系统 GPS 定位开关是否打开
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
