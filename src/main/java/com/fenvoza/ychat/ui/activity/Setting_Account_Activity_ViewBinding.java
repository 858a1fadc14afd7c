/*
 * Binds the account list RecyclerView from the inflated layout into the activity's field after the
 * base binding has run.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackActivity_ViewBinding;

public class Setting_Account_Activity_ViewBinding extends BaseBackActivity_ViewBinding {

    private Setting_Account_Activity target;

    @UiThread
    public Setting_Account_Activity_ViewBinding(Setting_Account_Activity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the view with this id is missing or is not a RecyclerView, naming the quoted
        // field in the error.
        target.ui_activity_setting_account_rv_account_list = Utils.findRequiredViewAsType(source, R.id
                .ui_activity_setting_account_rv_account_list, "field " +
                "'ui_activity_setting_account_rv_account_list'", RecyclerView.class);
    }
}
