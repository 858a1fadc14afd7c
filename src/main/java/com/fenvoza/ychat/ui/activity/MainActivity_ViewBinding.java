/*
 * Binds MainActivity's four toolbar views from the inflated layout, after the base binding has
 * filled Main_Base_Activity's fields.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;

public class MainActivity_ViewBinding extends Main_Base_Activity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // super binds the progress bar and status views first; each lookup below throws if its id is
    // missing or the view has a different type.
    super(target, source);
    this.target = target;

    target.btn_group_members = Utils.findRequiredViewAsType(source, R.id.btn_group_members, "field 'btn_group_members'", ImageView.class);
    target.btn_menu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btn_menu'", ImageView.class);
    target.btn_setting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btn_setting'", ImageView.class);
    target.main_btn_groupList = Utils.findRequiredViewAsType(source, R.id.main_btn_groupList, "field 'main_btn_groupList'", Button.class);
  }
}
