/*
 * Binds the call log screen's RecyclerView into CallLogActivity, after the super constructor has
 * made the base back-and-refresh bindings.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackAndRefreshActivity_ViewBinding;

public class CallLogActivity_ViewBinding extends BaseBackAndRefreshActivity_ViewBinding {
    private CallLogActivity target;

    @UiThread
    public CallLogActivity_ViewBinding(CallLogActivity target, View view) {
        super(target, view);
        this.target = target;
        // findRequiredViewAsType throws if the layout has no view with this id or if that view is
        // not a RecyclerView.
        target.ui_activity_common_rv = Utils.findRequiredViewAsType(view, R.id.ui_activity_common_rv, "field 'ui_activity_common_rv'", RecyclerView.class);
    }
}
