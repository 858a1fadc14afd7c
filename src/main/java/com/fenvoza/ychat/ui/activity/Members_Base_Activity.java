/*
 * Base for member list screens: shows Users in a RecyclerView through MembersAdapter and lets the
 * user select several members to call or star. Subclasses supply the row layout, the initial query
 * and the pull-to-refresh reload, and fill the members list the adapter is built on. The star and
 * call buttons put the adapter into selection mode and record the pending action in actionType.
 * The tick button then applies that action to the selected uids, and the cross button or a
 * successful CallEvent leaves selection mode.
 */
package com.fenvoza.ychat.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackAndRefreshActivity;
import com.fenvoza.ychat.base.util.ui.ToastUtil;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.event.CallEvent;
import com.fenvoza.ychat.model.table.Users;
import com.fenvoza.ychat.ui.adapter.MembersAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成员列表界面基类：可多选成员后呼叫或收藏
 */

public abstract class Members_Base_Activity extends BaseBackAndRefreshActivity implements View.OnClickListener {
    @BindView(R.id.ui_activity_common_rv)
    protected RecyclerView ui_activity_common_rv;
    @BindView(R.id.ui_activity_common_members_ll_menu_root)
    RelativeLayout ui_activity_common_members_ll_menu_root;
    @BindView(R.id.ui_activity_common_members_ll_action_root)
    LinearLayout ui_activity_common_members_ll_action_root;
    @BindView(R.id.ui_activity_common_members_btn_star)
    ImageView ui_activity_common_members_btn_star;
    @BindView(R.id.ui_activity_common_members_btn_call)
    ImageView ui_activity_common_members_btn_call;

    @BindView(R.id.ui_activity_common_members_ll_boolean_root)
    LinearLayout ui_activity_common_members_boolean_root;
    @BindView(R.id.ui_activity_common_members_btn_false)
    Button ui_activity_common_members_btn_false;
    @BindView(R.id.ui_activity_common_members_btn_true)
    Button ui_activity_common_members_btn_true;

    /**
     * Constructed in initData over the members list below.
     */
    protected MembersAdapter adapter;
    protected List<Users> members = new ArrayList<>();
    //1：呼叫，2：收藏
    int actionType;
    /**
     * Text inside the empty view, reachable by subclasses so they can replace the querying
     * placeholder once a query finishes.
     */
    protected TextView emptyText;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_common_members;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
    }

    @Override
    protected void initViews() {
        super.initViews();
        ui_activity_common_members_btn_star.setOnClickListener(this);
        ui_activity_common_members_btn_call.setOnClickListener(this);
        ui_activity_common_members_btn_false.setOnClickListener(this);
        ui_activity_common_members_btn_true.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        ui_activity_common_rv.setLayoutManager(new LinearLayoutManager(this));
        // getItemLayoutId is called here, so a subclass must be able to return its row layout by
        // the time initData runs.
        adapter = new MembersAdapter(getItemLayoutId(), members);
        adapter.openLoadAnimation();
        ui_activity_common_rv.setAdapter(adapter);
        View notDataView = View.inflate(this, R.layout.view_empty, null);
        adapter.setEmptyView(notDataView);
        // The empty view starts with a querying message, and queryMembers runs only after the
        // adapter is attached.
        emptyText = (TextView) notDataView.findViewById(R.id.view_empty_txt);
        emptyText.setText("正在查询……");
        queryMembers();
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void loadData() {
        // Pull-to-refresh goes to reloadData, not queryMembers.
        reloadData();
    }

    protected abstract int getItemLayoutId();

    protected abstract void reloadData();

    protected abstract void queryMembers();

    //退出选择模式
    public void exitSelectionMode() {
        adapter.setEditable(false);
        ui_activity_common_members_ll_action_root.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ui_activity_common_members_btn_false://叉
                exitSelectionMode();
                break;
            case R.id.ui_activity_common_members_btn_true://勾
                // actionType is 0 until star or call is pressed, so the tick does nothing before
                // then; 1 means call and 2 means star.
                if (1 == actionType) {
                    ArrayList<Integer> users = adapter.getSelectedUids();
                    if (null != users && users.size() > 0) {
                        //防止把自己呼叫了
                        if (users.size() == 1 && users.get(0).intValue() == DataManager.getInstance().getSelfUid()) {
                            ToastUtil.showShort("不能呼叫自己");
                            return;
                        }
                        // Selection mode stays on until onMessageEvent receives a successful
                        // CallEvent with a uid list.
                        ApiRequests.call(users);
                    } else {
                        ToastUtil.showShort("未选择成员");
                    }
                } else if (2 == actionType) {
                    ArrayList<Integer> users = adapter.getSelectedUids();
                    if (null != users && users.size() > 0) {
                        //防止把自己收藏了
                        if (users.size() == 1 && users.get(0).intValue() == DataManager.getInstance().getSelfUid()) {
                            ToastUtil.showShort("不能收藏自己");
                            return;
                        }
                        // Stars are stored per server address and account, with true marking the
                        // users as starred; selection mode stays on afterwards.
                        DBManager.getInstance().setStarUsers(DataManager.serverIp, DataManager.account, users, true);
                    } else {
                        ToastUtil.showShort("未选择成员");
                    }
                }
                break;
            case R.id.ui_activity_common_members_btn_star: {
                // The star and call buttons both hide the action row and enable selection; they
                // differ only in the actionType they set.
                ui_activity_common_members_ll_action_root.setVisibility(View.GONE);
                adapter.setEditable(true);
                actionType = 2;
                break;
            }
            case R.id.ui_activity_common_members_btn_call: {
                ui_activity_common_members_ll_action_root.setVisibility(View.GONE);
                adapter.setEditable(true);
                actionType = 1;
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 呼叫成功后退出选择模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final CallEvent callEvent) {
        if (callEvent != null) {
            if (callEvent.success && callEvent.uidList != null) {
                exitSelectionMode();
                // overridePendingTransition applies to whichever activity transition is pending at
                // that moment.
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
            }
        }
    }
}
