/*
 * Drives GPS location reporting. start registers a provider-change receiver once, can turn the
 * report setting on, and runs checkState over the setting, the GPS switch and the fine-location
 * permission. Only a result of 10 leads to startGetGps, which requests GPS updates delivered on
 * the main looper. Each fix is stored in lastLocation, announced on MessageCenter and sent out
 * through ApiRequests. stop removes the updates and, when asked, also turns the setting off and
 * drops the receiver. setDefaultTime and checkGpsSwitchDelayed restart or halt reporting through
 * these same two methods, sharing state in public fields of the single instance.
 */
package com.fenvoza.ychat.manager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Looper;

import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.device.gps.GpsStatusChecker;
import com.fenvoza.ychat.base.util.device.permission.PermissionChecker;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.db.ConfigManager;
import com.fenvoza.ychat.core.center.MessageCenter;
import com.fenvoza.ychat.device.adapt.mode.noscreen.led.LedNotifier;
import com.fenvoza.ychat.receiver.GpsSwitchReceiver;

import java.util.concurrent.TimeUnit;

public class GpsManager {
    private static GpsManager instance = new GpsManager();
    /**
     * <code>status = 10</code> 成功
     * <p/>
     * <code>status = 1</code> 因为上报的轨迹开关被关了
     * <p/>
     * <code>status = 2</code> 因为GPS开关被设备关了
     * <p/>
     * <code>status = 3</code> 因为GPS权限被拒绝了
     */
    public int status = 0;
    /**
     * Interval in milliseconds used when startGetGps receives 0. It stays 0 until setDefaultTime
     * is called.
     */
    public long defaultMinTime = 0L;
    /**
     * 防止重复注册广播
     */
    public boolean receiverOn = false;
    /**
     * 是否在监听
     */
    public boolean listening = false;
    /**
     * 上次定位
     */
    public Location lastLocation = null;
    /**
     * 管理GPS的对象
     */
    private LocationManager locationManager;
    /**
     * 监听GPS开关的receiver
     */
    private GpsSwitchReceiver gpsSwitchReceiver = new GpsSwitchReceiver();
    /**
     * 监听位置变化的listener
     */
    private LocationListener locationListener;

    private GpsManager() {
    }

    public static GpsManager getInstance() {
        return instance;
    }

    private void reportLocation(Location location) {
        if (location != null) {
            ApiRequests.reportLocation(location.getLatitude(), location.getLongitude());
            YLog.info("GPSManager-->onReport-->时间：" + location.getTime() + "\t纬度：" + location.getLatitude() + "\t经度：" + location.getLongitude());
        }
    }

    private void registerGpsSwitch() {
        YLog.debug("GPSManager-->registerGPSSwitch-->isReceiverOn=" + receiverOn);
        if (!receiverOn) {
            // This action string is the platform's provider-change broadcast. The receiverOn flag
            // keeps repeated start calls from registering it twice.
            BaseApplication.getInstance().registerReceiver(gpsSwitchReceiver,
                    new IntentFilter("android.location.PROVIDERS_CHANGED"));
            receiverOn = true;
        }
    }

    private void unregisterGpsSwitch() {
        YLog.debug("GPSManager-->unRegisterGPSSwitch-->isReceiverOn=" + receiverOn);
        if (receiverOn) {
            BaseApplication.getInstance().unregisterReceiver(gpsSwitchReceiver);
            receiverOn = false;
        }
    }


    /**
     * 开始上报
     */
    public int start(long minTime, boolean onlySwitch) {
        //防止重复注册
        registerGpsSwitch();
        // When true, the report setting is saved as on before the check, so checkState cannot fail
        // with 1 on this call.
        if (onlySwitch) {
            ConfigManager.getInstance().setReportGps(true);
        }
        //检查状态
        status = checkState();
        //可以上报 开始定位
        if (10 == status) {
            // Any other result leaves existing updates and the listening flag as they were.
            startGetGps(minTime);
        }

        YLog.debug("GPSManager-->start-->结果(10为成功)=" + status);
        return status;
    }

    public void setDefaultTime(long defaultMinTime) {
        YLog.debug("GPSManager-->setDefaultTimePic=" + defaultMinTime);
        // Restarts only when an earlier nonzero default exists, differs from the new one, and
        // updates are active. Example: default 10000 while listening, new value 30000, gives
        // stop(false) and then start(30000, false). Otherwise the value is only stored and applies
        // on the next startGetGps(0).
        if ((this.defaultMinTime != 0) && (this.defaultMinTime != defaultMinTime) && listening) {
            this.defaultMinTime = defaultMinTime;
            //注销并重启，使新的定位时间间隔生效
            stop(false);
            start(this.defaultMinTime, false);
        } else {
            this.defaultMinTime = defaultMinTime;
        }
    }

    /**
     * 不需要时调用
     * 注意调用完成后，不再接收GPS定位更新
     */
    public void stop(boolean unregisterReceiver) {
        // Cleared first, even when no updates were ever requested.
        listening = false;
        YLog.debug("GPSManager-->stop");
        //全部终结 不再自启
        if (unregisterReceiver) {
            // The setting is saved as off, so later checkState calls return 1 until start is
            // called with onlySwitch set to true.
            ConfigManager.getInstance().setReportGps(false);
            unregisterGpsSwitch();
        }
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    public void init() {
        YLog.debug("GPSManager-->init");
        LedNotifier.turnOnLight();
    }

    public void startGetGps(long minTime) {
        YLog.debug("GPSManager-->startGetGPS-->参数：minTime= " + minTime + " ms");

        // Example: 0 with a default of 0 stays 0 and fails the check below, so nothing is
        // requested. A negative value is skipped the same way.
        if (minTime == 0) {
            minTime = defaultMinTime;
        }

        // Any positive interval under five seconds is raised to 5000 ms. Example: 2000 becomes
        // 5000.
        if (minTime > 0 && minTime < (1000L * 5)) {
            minTime = 1000L * 5;
        }

        //距离间隔固定为0，时间间隔单位是毫秒
        if (minTime >= (1000L * 5)) {
            // The manager and listener are created lazily once and then reused by every restart.
            if (locationManager == null) {
                locationManager = (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
            }
            if (locationListener == null) {
                locationListener = new LocationListener() {
                    // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                        switch (status) {
                            case LocationProvider.AVAILABLE:
                                break;
                            case LocationProvider.OUT_OF_SERVICE:
                                break;
                            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                                break;
                        }
                    }

                    // Provider被enable时触发此函数，比如GPS被打开
                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    // Provider被disable时触发此函数，比如GPS被关闭
                    @Override
                    public void onProviderDisabled(String provider) {
                        // Only the GPS provider turning off halts updates, and stop(false) keeps
                        // both the setting and the switch receiver.
                        if (provider != null && "gps".equals(provider)) {
                            getInstance().stop(false);
                        }

                    }

                    //当坐标改变时触发此函数
                    @Override
                    public void onLocationChanged(Location location) {
                        lastLocation = location;
                        // Code 75002 is posted before the report, and it is posted even when the
                        // location is null.
                        MessageCenter.getInstance().getMessageObserver().onNext(75002);
                        reportLocation(location);
                    }
                };
            }

            // Removing first means a restart with a new interval replaces the old request for this
            // listener.
            locationManager.removeUpdates(locationListener);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, 0, locationListener, Looper.getMainLooper());
            listening = true;
        }

    }

    /**
     * 检查状态 包括 上报的开关、GPS的开关、以及GPS的权限
     */
    public int checkState() {
        YLog.debug("GPSManager-->checkState");
        int status = 0;
        // The checks run in a fixed order and the first failure decides the code. Example: setting
        // on, GPS off and permission denied gives 2, not 3.
        if (!ConfigManager.getInstance().isReportGps()) {
            //因轨迹上报开关关闭而失败
            status = 1;
        } else {
            if (!GpsStatusChecker.isGpsEnabled(BaseApplication.getInstance())) {
                //因为GPS开关被设备关了而失败
                status = 2;
            } else {
                if (!PermissionChecker.hasPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    //因为GPS权限被拒绝了
                    status = 3;
                } else {
                    status = 10;
                }
            }
        }
        return status;
    }

    public Location getLastLocation() {
        return lastLocation;
    }


    /**
     * 延迟2秒后检查GPS开关状态，打开则开始定位，关闭则停止
     */
    public void checkGpsSwitchDelayed() {
        // The timer fires once after two seconds on RxJava's computation scheduler, so start or
        // stop runs on that thread. Location callbacks are still bound to the main looper.
        Observable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {

                boolean gpsSwitchChanged = GpsStatusChecker.isGpsEnabled(BaseApplication.getInstance());
                // Posts 75000 when GPS is on and 75001 when it is off, before acting on it.
                MessageCenter.getInstance().getMessageObserver().onNext(gpsSwitchChanged ? 75000 : 75001);
                YLog.debug("GPSManager-->gpsSwitchChanged=" + gpsSwitchChanged);
                if (gpsSwitchChanged) {
                    // Passing 0 falls back to defaultMinTime, and false leaves the setting
                    // untouched, so with reporting turned off checkState returns 1 and nothing
                    // starts.
                    getInstance().start(0, false);
                } else {
                    getInstance().stop(false);
                }
            }
        });
    }

}
