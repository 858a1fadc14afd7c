/*
 * Binds the menu's four row layouts to their fields after the base binding has run. Each lookup
 * requires the view to exist with the LinearLayout type; otherwise it fails with an error that
 * names the field given in the string argument.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackActivity_ViewBinding;

public class MenuActivity_ViewBinding extends BaseBackActivity_ViewBinding {
  private MenuActivity target;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_calllog = Utils.findRequiredViewAsType(source, R.id.ll_calllog, "field 'll_calllog'", LinearLayout.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
  }
}
