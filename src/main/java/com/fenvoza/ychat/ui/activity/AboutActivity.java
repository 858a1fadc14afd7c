/*
 * Shows a fixed page in the base web-view screen with a back button. It supplies the title and
 * page address that the base class loads, then turns pull-to-refresh off once the base setup has
 * run.
 */
package com.fenvoza.ychat.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenvoza.ychat.base.ui.BaseBackAndRefreshWebViewActivity;

/**
 * 关于
 *
 */

public class AboutActivity extends BaseBackAndRefreshWebViewActivity {
    @Override
    protected String getTitleText() {
        return "关于";
    }

    @Override
    protected String getUrl() {
        return "http://www.vendor.example/Wap/About/info.html";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swiperefresh.setEnabled(false);
    }
}
