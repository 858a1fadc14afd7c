/*
 * Attaches CallActivity's three views, found by id in the source view, to the activity's fields
 * after the parent binding has run, so initViews can set listeners on them. A view that is missing
 * or of the wrong type makes findRequiredViewAsType throw, with the quoted field name in the
 * message.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenvoza.ychat.R;

public class CallActivity_ViewBinding extends Main_Base_Activity_ViewBinding {
    private CallActivity target;

    @UiThread
    public CallActivity_ViewBinding(CallActivity target, View source) {
        super(target, source);

        this.target = target;

        target.call_text_groupName = Utils.findRequiredViewAsType(source, R.id.call_text_groupName, "field 'call_text_groupName'", TextView.class);
        target.call_btn_groupMembers = Utils.findRequiredViewAsType(source, R.id.call_btn_groupMembers, "field 'call_btn_groupMembers'", ImageView.class);
        target.call_btn_hangup = Utils.findRequiredViewAsType(source, R.id.call_btn_hangup, "field 'call_btn_hangup'", Button.class);
    }
}
