/*
 * Lists the members of one group, chosen by the "gid" extra, together with each member's call
 * status. queryMembers sends a server request, and the answer arrives later as a CallInfoEvent
 * delivered on the main thread. Only an event whose gid matches this group replaces the list,
 * sorted by priority. Any other event shows the failure text instead. Refreshing repeats the same
 * request.
 */
package com.fenvoza.ychat.ui.activity;

import android.view.View;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.model.event.CallInfoEvent;
import com.fenvoza.ychat.model.table.Users;
import com.fenvoza.ychat.util.UserListUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Members_Group_Activity extends Members_Base_Activity implements View.OnClickListener {

    int                         groupId;
    Disposable                  subscription;

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        // Zero, the default, marks a missing group id.
        groupId = getIntent().getIntExtra("gid", 0);
        super.initData();
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_group_members;
    }

    @Override
    protected void queryMembers() {
        if (groupId == 0 && emptyText != null) {
            emptyText.setText("查询失败，请重试");
        } else {
            ApiRequests.queryGroupMembers(false, groupId);
        }
    }

    @Override
    protected void reloadData() {
        queryMembers();
    }

    @Override
    protected void onDestroy() {
        dispose(subscription);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallInfoEvent event) {
        // Events carrying another group's id also arrive here and take the failure branch.
        if (event != null && groupId == event.info.gid) {
            List<Users> data = UserListUtil.sortUsersByPriority(event.info);
            adapter.setNewData(data);
            // Call status is passed to the adapter after the new data is set.
            adapter.setCallStatus(event.info);
        } else {
            if (emptyText != null) {
                emptyText.setText("查询失败，请重试");
            }
        }
        stopRefreshing();
    }

}
