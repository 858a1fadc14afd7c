/*
 * Top-level menu screen with four rows: groups, all members, call log and settings. initViews
 * registers this activity as the click listener of each row, and onClick maps the clicked view's
 * id to the activity to open. A click from any other view does nothing. The title is fixed and
 * swipe refresh is off.
 */
package com.fenvoza.ychat.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackActivity;

public class MenuActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.ll_group)
    LinearLayout                ll_group;
    @BindView(R.id.ll_all)
    LinearLayout                ll_all;
    @BindView(R.id.ll_calllog)
    LinearLayout                ll_calllog;
    @BindView(R.id.ll_setting)
    LinearLayout                ll_setting;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_menu;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Views are bound before initViews runs, so these fields are set by the time the listeners
        // are attached.
        ll_group.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        ll_calllog.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
    }

    @Override
    protected String getTitleText() {
        return "菜单";
    }

    @Override
    public void onClick(View v) {
        // Each case passes false as the second argument of openActivity, the same for all four
        // targets.
        switch (v.getId()) {
            case R.id.ll_group: {
                openActivity(GroupActivity.class, false);
                break;
            }
            case R.id.ll_all: {
                openActivity(Members_Total_Activity.class, false);
                break;
            }
            case R.id.ll_calllog: {
                openActivity(CallLogActivity.class, false);
                break;
            }
            case R.id.ll_setting: {
                openActivity(SettingActivity.class, false);
                break;
            }
        }
    }
}
