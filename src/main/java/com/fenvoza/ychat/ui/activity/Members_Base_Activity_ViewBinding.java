/*
 * Binds the eight member-list views of Members_Base_Activity after
 * BaseBackAndRefreshActivity_ViewBinding has bound the base class fields through super.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackAndRefreshActivity_ViewBinding;

public class Members_Base_Activity_ViewBinding extends BaseBackAndRefreshActivity_ViewBinding {
  private Members_Base_Activity target;

  @UiThread
  public Members_Base_Activity_ViewBinding(Members_Base_Activity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so every layout a
    // subclass uses must contain all eight ids.
    target.ui_activity_common_rv = Utils.findRequiredViewAsType(source, R.id.ui_activity_common_rv, "field 'ui_activity_common_rv'", RecyclerView.class);
    target.ui_activity_common_members_ll_menu_root = Utils.findRequiredViewAsType(source, R.id.ui_activity_common_members_ll_menu_root, "field 'ui_activity_common_members_ll_menu_root'", RelativeLayout.class);
    target.ui_activity_common_members_ll_action_root = Utils.findRequiredViewAsType(source, R.id.ui_activity_common_members_ll_action_root, "field 'ui_activity_common_members_ll_action_root'", LinearLayout.class);
    target.ui_activity_common_members_btn_star = Utils.findRequiredViewAsType(source, R.id.ui_activity_common_members_btn_star, "field 'ui_activity_common_members_btn_star'", ImageView.class);
    target.ui_activity_common_members_btn_call = Utils.findRequiredViewAsType(source, R.id.ui_activity_common_members_btn_call, "field 'ui_activity_common_members_btn_call'", ImageView.class);
    // The field name differs from its id: ui_activity_common_members_boolean_root is looked up by
    // ui_activity_common_members_ll_boolean_root, so renaming either one must keep this pairing
    // intact.
    target.ui_activity_common_members_boolean_root = Utils.findRequiredViewAsType(source, R.id.ui_activity_common_members_ll_boolean_root, "field 'ui_activity_common_members_boolean_root'", LinearLayout.class);
    target.ui_activity_common_members_btn_false = Utils.findRequiredViewAsType(source, R.id.ui_activity_common_members_btn_false, "field 'ui_activity_common_members_btn_false'", Button.class);
    target.ui_activity_common_members_btn_true = Utils.findRequiredViewAsType(source, R.id.ui_activity_common_members_btn_true, "field 'ui_activity_common_members_btn_true'", Button.class);
  }
}
