/*
 * Binds the call-members screen's RecyclerView to its field after the base binding has bound the
 * inherited views; the lookup fails with an error naming the field if the view is missing or of
 * another type.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackAndRefreshActivity_ViewBinding;

public class Members_Call_Activity_ViewBinding extends BaseBackAndRefreshActivity_ViewBinding {
  private Members_Call_Activity target;

  @UiThread
  public Members_Call_Activity_ViewBinding(Members_Call_Activity target, View source) {
    super(target, source);

    this.target = target;

    target.ui_activity_common_rv = Utils.findRequiredViewAsType(source, R.id.ui_activity_common_rv, "field 'ui_activity_common_rv'", RecyclerView.class);
  }
}
