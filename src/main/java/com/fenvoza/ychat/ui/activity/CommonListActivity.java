/*
 * A back-navigable activity that shows the ui_activity_menu layout outside full screen; its
 * lifecycle hooks only defer to the base class.
 */
package com.fenvoza.ychat.ui.activity;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackActivity;

public class CommonListActivity extends BaseBackActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_menu;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected String getTitleText() {
        // Returns null, so this screen gives the base class no title text.
        return null;
    }


}
