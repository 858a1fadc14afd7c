/*
 * Fills Main_Base_Activity's seven bound views from the inflated layout and clears them again on
 * unbind. The shown subclass binding calls this constructor first.
 */
package com.fenvoza.ychat.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.anim.RePlayButton;
import com.fenvoza.ychat.base.ui.view.MyProgress;

public class Main_Base_Activity_ViewBinding implements Unbinder {
  private Main_Base_Activity target;

  @UiThread
  public Main_Base_Activity_ViewBinding(Main_Base_Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout must contain all seven ids.
    target.status_image_left = Utils.findRequiredViewAsType(source, R.id.status_image_left, "field 'status_image_left'", ImageView.class);
    target.status_text_left = Utils.findRequiredViewAsType(source, R.id.status_text_left, "field 'status_text_left'", TextView.class);
    target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", TextView.class);
    target.text_last_talker = Utils.findRequiredViewAsType(source, R.id.text_last_talker, "field 'text_last_talker'", TextView.class);
    target.text_last_length = Utils.findRequiredViewAsType(source, R.id.text_last_length, "field 'text_last_length'", TextView.class);
    target.btn_replay = Utils.findRequiredViewAsType(source, R.id.btn_replay, "field 'btn_replay'", RePlayButton.class);
    target.myprogress = Utils.findRequiredViewAsType(source, R.id.myprogress, "field 'myprogress'", MyProgress.class);
  }

  @Override
  public void unbind() {
    // Works only once: target is cleared first, so a second call throws IllegalStateException.
    // Afterwards the activity's view fields are null, and any later access to them fails.
    Main_Base_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_image_left = null;
    target.status_text_left = null;
    target.status_text = null;
    target.text_last_talker = null;
    target.text_last_length = null;
    target.btn_replay = null;
    target.myprogress = null;
  }
}
