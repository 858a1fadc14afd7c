/*
 * Looks up the six views of the location settings layout and stores each one in the matching
 * activity field after the base class binding runs. The order of the lookups does not matter,
 * since each one is an independent find by id.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackActivity_ViewBinding;

public class Setting_GPS_Activity_ViewBinding extends BaseBackActivity_ViewBinding {

    private Setting_GPS_Activity target;

    @UiThread
    public Setting_GPS_Activity_ViewBinding(Setting_GPS_Activity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has another type,
        // naming the field in the message. This one must be a CheckBox because the activity calls
        // setChecked on it and attaches a change listener.
        target.ui_activity_setting_gps_cb_switch = Utils.findRequiredViewAsType(source, R.id
                .ui_activity_setting_gps_cb_switch, "field " +
                "'ui_activity_setting_gps_cb_switch'", CheckBox.class);

        // The state and info TextViews are the two that updateState rewrites on each switch change
        // or network event.
        target.ui_activity_setting_gps_tv_state = Utils.findRequiredViewAsType(source, R.id
                .ui_activity_setting_gps_tv_state, "field " +
                "'ui_activity_setting_gps_tv_state'", TextView.class);

        // The coordinate and time fields are filled from the last location, or with dashes when
        // there is none.
        target.ui_activity_setting_gps_tv_longitude = Utils.findRequiredViewAsType(source, R.id
                .ui_activity_setting_gps_tv_longitude, "field " +
                "'ui_activity_setting_gps_tv_longitude'", TextView.class);

        target.ui_activity_setting_gps_tv_latitude = Utils.findRequiredViewAsType(source, R.id
                .ui_activity_setting_gps_tv_latitude, "field " +
                "'ui_activity_setting_gps_tv_latitude'", TextView.class);

        target.ui_activity_setting_gps_tv_lastTime = Utils.findRequiredViewAsType(source, R.id
                .ui_activity_setting_gps_tv_lastTime, "field " +
                "'ui_activity_setting_gps_tv_lastTime'", TextView.class);

        target.ui_activity_setting_gps_tv_info = Utils.findRequiredViewAsType(source, R.id
                .ui_activity_setting_gps_tv_info, "field " +
                "'ui_activity_setting_gps_tv_info'", TextView.class);

    }
}
