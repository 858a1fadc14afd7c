/*
 * ButterKnife binding that finds the toolbar and title text view inside the given view and stores
 * them in the activity's fields; findRequiredViewAsType throws if an id is absent or has another
 * view type. unbind() nulls both fields.
 */
package com.fenvoza.ychat.base.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoza.ychat.R;

public class BaseBackActivity_ViewBinding implements Unbinder {
    private BaseBackActivity target;

    @UiThread
    public BaseBackActivity_ViewBinding(BaseBackActivity target, View view) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_tv_title = Utils.findRequiredViewAsType(view, R.id.toolbar_tv_title, "field 'toolbar_tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseBackActivity target = this.target;
        // A second unbind() returns here because the first one set target to null.
        if (target == null) {
            return;
        }
        this.target = null;
        target.toolbar = null;
        target.toolbar_tv_title = null;
    }
}
