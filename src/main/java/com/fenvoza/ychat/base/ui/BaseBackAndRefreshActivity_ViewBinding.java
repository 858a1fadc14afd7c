/*
 * Extends the parent binding so the toolbar and title are bound first, then binds the swipe
 * refresh layout with the same required-view check.
 */
package com.fenvoza.ychat.base.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;

public class BaseBackAndRefreshActivity_ViewBinding extends BaseBackActivity_ViewBinding {
    private BaseBackAndRefreshActivity target;

    @UiThread
    public BaseBackAndRefreshActivity_ViewBinding(BaseBackAndRefreshActivity target, View view) {
        super(target, view);
        this.target = target;

        target.swiperefresh = Utils.findRequiredViewAsType(view, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    }
}
