/*
 * Settings screen that shows the account name, GPS reporting state, app version and an about text.
 * It holds switches for auto start on reboot, keeping the device awake and speaker mode. Each
 * switch starts from the value stored in ConfigManager and writes back to it when the user taps
 * it; keep-awake and speaker mode also apply the change at once. The rows open the account, GPS
 * and about screens or start an upgrade check, and the exit button closes the screen and calls the
 * connection manager's exit.
 */
package com.fenvoza.ychat.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.audio.mode.AudioModeUtil;
import com.fenvoza.ychat.base.ui.BaseBackActivity;
import com.fenvoza.ychat.base.util.app.AppInfo;
import com.fenvoza.ychat.base.util.ResUtil;
import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.db.ConfigManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.manager.SystemFeatureManager;
import com.fenvoza.ychat.sdk.BuglyManager;

public class SettingActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_activity_setting_account_root)
    LinearLayout                ui_activity_setting_account_root;
    @BindView(R.id.ui_activity_setting_account)
    TextView                    ui_activity_setting_account;
    @BindView(R.id.ui_activity_setting_gps_root)
    LinearLayout                ui_activity_setting_gps_root;
    @BindView(R.id.ui_activity_setting_gps)
    TextView                    ui_activity_setting_gps;
    @BindView(R.id.ui_activity_setting_version_root)
    LinearLayout                ui_activity_setting_version_root;
    @BindView(R.id.ui_activity_setting_version)
    TextView                    ui_activity_setting_version;
    @BindView(R.id.ui_activity_setting_about_root)
    LinearLayout                ui_activity_setting_about_root;
    @BindView(R.id.ui_activity_setting_about)
    TextView                    ui_activity_setting_about;
    @BindView(R.id.ui_activity_setting_wake)
    CheckBox ui_activity_setting_wake;
    @BindView(R.id.ui_activity_setting_speakermode)
    CheckBox ui_activity_setting_speakermode;
    @BindView(R.id.ui_activity_setting_exit)
    Button                      ui_activity_setting_exit;
    @BindView(R.id.ui_activity_setting_reboot)
    CheckBox ui_activity_setting_reboot;
    @BindView(R.id.ui_activity_setting_voice)
    CheckBox                    ui_activity_setting_voice;


    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_setting;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Refreshed on every resume, so a name or GPS change made in a screen opened from here
        // shows up on return.
        updateAccountInfo();
        super.onResume();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Fills the account and GPS texts once during setup; onResume repeats this each time the
        // screen comes back.
        updateAccountInfo();
        String versionStr = AppInfo.getVersionName();
        ui_activity_setting_version.setText(versionStr);
        ui_activity_setting_about.setText(ResUtil.getString(R.string.company_name));
        ui_activity_setting_account_root.setOnClickListener(this);
        ui_activity_setting_gps_root.setOnClickListener(this);
        ui_activity_setting_version_root.setOnClickListener(this);
        ui_activity_setting_about_root.setOnClickListener(this);
        ui_activity_setting_exit.setOnClickListener(this);
        // Each checkbox is set from the stored value before its listener is attached.
        boolean auto = ConfigManager.getInstance().isAutoOnReboot();
        ui_activity_setting_reboot.setChecked(auto);
        ui_activity_setting_reboot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only while the user is touching the box, so changes made by
                // code while the box is not pressed are not written back.
                if (buttonView.isPressed()) {
                    ConfigManager.getInstance().setAutoOnReboot(isChecked);
                }
            }
        });

        boolean keepAwake = ConfigManager.getInstance().isKeepAwake();
        ui_activity_setting_wake.setChecked(keepAwake);
        ui_activity_setting_wake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // 设置防休眠
                    ConfigManager.getInstance().setKeepAwake(isChecked);
                    // Besides storing the choice, applies it immediately through
                    // SystemFeatureManager.
                    SystemFeatureManager.getInstance().setEnabled(isChecked);
                }
            }
        });

        boolean speakerMode = ConfigManager.getInstance().isSpeakerMode();
        ui_activity_setting_speakermode.setChecked(speakerMode);
        ui_activity_setting_speakermode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    ConfigManager.getInstance().setSpeakerMode(isChecked);
                    // Applies speaker mode immediately, using the application context, in addition
                    // to storing the setting.
                    AudioModeUtil.setSpeakerMode(BaseApplication.getInstance(), isChecked);
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    private void updateAccountInfo() {
        // Shows "--" when no self user is loaded; the GPS text reads "on" or "off" depending on
        // the stored report flag.
        ui_activity_setting_account.setText(DataManager.selfUser == null ? "--" : DataManager.selfUser.getName());
        boolean gps = ConfigManager.getInstance().isReportGps();
        ui_activity_setting_gps.setText(gps ? "开" : "关");
    }

    @Override
    public void onClick(View v) {
        // The version row starts an upgrade check instead of opening a screen; clicks from ids not
        // listed here do nothing.
        switch (v.getId()) {
            case R.id.ui_activity_setting_account_root: {
                openActivity(Setting_Account_Activity.class, false);
                break;
            }
            case R.id.ui_activity_setting_gps_root: {
                openActivity(Setting_GPS_Activity.class, false);
                break;
            }
            case R.id.ui_activity_setting_about_root: {
                openActivity(AboutActivity.class, false);
                break;
            }
            case R.id.ui_activity_setting_version_root: {
                BuglyManager.getInstance().checkUpgrade(true, false);
                break;
            }
            case R.id.ui_activity_setting_exit: {
                logout();
                break;
            }
        }
    }

    /**
     * The screen is finished first, and then the connection manager's exit is called.
     */
    private void logout() {
        finish();
        ConnectionManager.getInstance().exit();
    }

}
