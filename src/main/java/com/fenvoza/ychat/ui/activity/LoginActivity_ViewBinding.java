/*
 * Binds LoginActivity's two buttons and two text fields from the given view, and clears them again
 * in unbind.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoza.ychat.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // must supply all four.
        target.login_btn_login = Utils.findRequiredViewAsType(source, R.id.login_btn_login, "field 'login_btn_login'", Button.class);
        target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.login_btn_info = Utils.findRequiredViewAsType(source, R.id.login_btn_info, "field 'login_btn_info'", Button.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping references to the views after
        // unbinding.
        target.login_btn_login = null;
        target.et_username = null;
        target.et_password = null;
        target.login_btn_info = null;
    }
}
