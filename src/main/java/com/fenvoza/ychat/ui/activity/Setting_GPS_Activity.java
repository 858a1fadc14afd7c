/*
 * Shows whether location reporting is on and working, along with the last known position, and lets
 * the user switch reporting on or off. initViews passes the saved switch state and GpsManager's
 * state code to updateState. It then repeats the same check each time MessageCenter's network
 * subject emits. updateState writes the status texts from the switch flag and state code, and it
 * always refreshes the coordinates and time from GpsManager's last location.
 */
package com.fenvoza.ychat.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.ResUtil;
import com.fenvoza.ychat.base.util.time.format.DateUtil;
import com.fenvoza.ychat.base.ui.BaseBackActivity;
import com.fenvoza.ychat.core.center.MessageCenter;
import com.fenvoza.ychat.db.ConfigManager;
import com.fenvoza.ychat.manager.GpsManager;

public class Setting_GPS_Activity extends BaseBackActivity {

    @BindView(R.id.ui_activity_setting_gps_tv_lastTime)
    TextView ui_activity_setting_gps_tv_lastTime;
    @BindView(R.id.ui_activity_setting_gps_tv_longitude)
    TextView ui_activity_setting_gps_tv_longitude;
    @BindView(R.id.ui_activity_setting_gps_tv_latitude)
    TextView ui_activity_setting_gps_tv_latitude;
    @BindView(R.id.ui_activity_setting_gps_cb_switch)
    CheckBox ui_activity_setting_gps_cb_switch;

    @BindView(R.id.ui_activity_setting_gps_tv_info)
    TextView ui_activity_setting_gps_tv_info;

    @BindView(R.id.ui_activity_setting_gps_tv_state)
    TextView ui_activity_setting_gps_tv_state;

    /**
     * Network-event subscription, created in initViews and disposed in onDestroy.
     */
    Disposable stateSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_setting_gps;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();

        boolean reportGps = ConfigManager.getInstance().isReportGps();
        // Set before the listener is attached, so restoring the saved state neither starts nor
        // stops GPS.
        ui_activity_setting_gps_cb_switch.setChecked(reportGps);


        int checkState = GpsManager.getInstance().checkState();
        updateState(reportGps, checkState);


        ui_activity_setting_gps_cb_switch.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only changes made by the user's touch act; programmatic setChecked calls leave
                // GpsManager alone.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // The returned state code goes straight to updateState, so a start that
                        // does not return 10 shows the matching warning while the box stays
                        // checked.
                        final int start = GpsManager.getInstance().start(0, true);
                        updateState(true, start);
                        YLog.debug(tag + "启动GPS服务-->结果(10为成功)=" + start);
                    } else {
                        GpsManager.getInstance().stop(true);
                        // With the switch off, updateState does not read the code, so the 0 passed
                        // here has no effect on the texts.
                        updateState(false, 0);
                    }
                }

            }
        });

        // The emitted value is only logged; each emission re-reads the saved flag and the current
        // GPS state.
        stateSubscription = MessageCenter.getInstance()
                .getNetworkSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        YLog.debug(tag + "observeOnSetting_GPS-->状态码=" + integer);
                        boolean reportGps = ConfigManager.getInstance().isReportGps();
                        int checkState = GpsManager.getInstance().checkState();
                        updateState(reportGps, checkState);
                    }
                });

    }


    /**
     * When isOpen is true and checkState matches none of the three handled codes, the status texts
     * keep whatever they showed before.
     */
    private void updateState(boolean isOpen, int checkState) {

        if (!isOpen) {
            ui_activity_setting_gps_tv_state.setText("关闭");
            ui_activity_setting_gps_tv_info.setText("位置上报功能已经被关闭！");
        } else {
            // 10: running, 2: system location switched off, 3: location permission missing
            if (checkState == 10) {
                ui_activity_setting_gps_tv_state.setText("正常");
                ui_activity_setting_gps_tv_info.setText("位置上报功能已经正常开启！");
            } else if (checkState == 2) {
                ui_activity_setting_gps_tv_state.setText("不正常");
                ui_activity_setting_gps_tv_info.setText("请打开系统定位开关，以便使用位置上报功能！");
            } else if (checkState == 3) {
                ui_activity_setting_gps_tv_state.setText("不正常");
                ui_activity_setting_gps_tv_info.setText("请在系统内，给予本应用获取位置信息权限，以便使用位置上报功能！");
            }
        }


        // Runs whether reporting is on or off, so the last fix stays visible after switching off;
        // with no fix, all three fields show dashes.
        Location lastLocation = GpsManager.getInstance().getLastLocation();
        if (lastLocation != null) {
            String time = DateUtil.formatTime(lastLocation.getTime());
            double localLongitude = lastLocation.getLongitude();
            double localLatitude = lastLocation.getLatitude();
            // Concatenation prints the double unrounded, so 116.397 becomes "116.397".
            ui_activity_setting_gps_tv_longitude.setText(localLongitude + "");
            ui_activity_setting_gps_tv_latitude.setText(localLatitude + "");
            ui_activity_setting_gps_tv_lastTime.setText(time);
        } else {
            ui_activity_setting_gps_tv_longitude.setText("----");
            ui_activity_setting_gps_tv_latitude.setText("----");
            ui_activity_setting_gps_tv_lastTime.setText("----");
        }


    }

    @Override
    protected String getTitleText() {
        String string = ResUtil.getString(R.string.string_gps);
        // Falls back to the literal title when the resource lookup gives null or an empty string.
        return TextUtils.isEmpty(string) ? "位置管理" : string;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initViews never assigned the subscription.
        if (stateSubscription != null && !stateSubscription.isDisposed()) {
            stateSubscription.dispose();
        }
        super.onDestroy();
    }
}
