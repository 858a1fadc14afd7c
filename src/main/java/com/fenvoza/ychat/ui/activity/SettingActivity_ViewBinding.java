/*
 * Binds the settings screen's thirteen views to their fields: four row layouts, four value texts,
 * the exit button and four checkboxes. The base binding runs first for the inherited views. Each
 * lookup here then requires the view to exist with the given type; otherwise it fails with an
 * error naming the field from the string argument.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseBackActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills.
   */
  private SettingActivity target;

  /**
   * Must be called on the UI thread with the activity and its root view; every lookup searches
   * that root view.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Row layouts and text views come in pairs, each root layout followed by the text view of the
    // same name.
    target.ui_activity_setting_account_root = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_account_root, "field 'ui_activity_setting_account_root'", LinearLayout.class);
    target.ui_activity_setting_account = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_account, "field 'ui_activity_setting_account'", TextView.class);
    target.ui_activity_setting_gps_root = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_gps_root, "field 'ui_activity_setting_gps_root'", LinearLayout.class);
    target.ui_activity_setting_gps = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_gps, "field 'ui_activity_setting_gps'", TextView.class);
    target.ui_activity_setting_version_root = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_version_root, "field 'ui_activity_setting_version_root'", LinearLayout.class);
    target.ui_activity_setting_version = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_version, "field 'ui_activity_setting_version'", TextView.class);
    target.ui_activity_setting_about_root = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_about_root, "field 'ui_activity_setting_about_root'", LinearLayout.class);
    target.ui_activity_setting_about = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_about, "field 'ui_activity_setting_about'", TextView.class);
    // The exit control is bound as a Button, and the lookup fails if the view with this id has a
    // different type.
    target.ui_activity_setting_exit = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_exit, "field 'ui_activity_setting_exit'", Button.class);
    // The four switches are bound as CheckBox, which lets the activity set and read their checked
    // state and attach change listeners.
    target.ui_activity_setting_wake = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_wake, "field 'ui_activity_setting_wake'", CheckBox.class);
    target.ui_activity_setting_speakermode = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_speakermode, "field 'ui_activity_setting_speakermode'", CheckBox.class);
    target.ui_activity_setting_reboot = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_reboot, "field 'ui_activity_setting_reboot'", CheckBox.class);
    target.ui_activity_setting_voice = Utils.findRequiredViewAsType(source, R.id.ui_activity_setting_voice, "field 'ui_activity_setting_voice'", CheckBox.class);
  }
}
