/*
 * Binds the group list's RecyclerView into GroupActivity, after the super constructor has made the
 * base back-and-refresh bindings.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackAndRefreshActivity_ViewBinding;

public class GroupActivity_ViewBinding extends BaseBackAndRefreshActivity_ViewBinding {
    private GroupActivity target;

    @UiThread
    public GroupActivity_ViewBinding(GroupActivity target, View view) {
        super(target, view);
        this.target = target;
        // findRequiredViewAsType throws if the layout lacks this id or the view is not a
        // RecyclerView.
        target.ui_activity_common_rv = Utils.findRequiredViewAsType(view, R.id.ui_activity_common_rv, "field 'ui_activity_common_rv'", RecyclerView.class);
    }
}
