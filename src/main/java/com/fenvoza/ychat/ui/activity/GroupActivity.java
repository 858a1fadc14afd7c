/*
 * Shows the group list in a RecyclerView and keeps it current through DataManager. requestGroups
 * asks DataManager to fetch the groups. A later code 50020 on the MessageCenter call subject
 * triggers refreshGroups, which reads the list, moves the current group to the front and hands it
 * to the adapter. Tapping a row opens Members_Group_Activity with that group's name and gid. The
 * subscription lives until onDestroy disposes it.
 */
package com.fenvoza.ychat.ui.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackAndRefreshActivity;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.core.center.MessageCenter;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.info.GroupItem;
import com.fenvoza.ychat.ui.adapter.GroupAdapter;
import com.fenvoza.ychat.util.UserListUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseBackAndRefreshActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_common_recyclerview;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @BindView(R.id.ui_activity_common_rv)
    protected RecyclerView ui_activity_common_rv;
    /**
     * Given to the adapter when it is built. refreshGroups replaces this reference, and the click
     * handler indexes into whichever list the field holds at click time.
     */
    List<GroupItem> groups = new ArrayList<>();
    GroupAdapter adapter;
    Disposable subscription;

    @Override
    protected void initData() {
        super.initData();
        ui_activity_common_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupAdapter(R.layout.item_group, groups);
        adapter.openLoadAnimation();
        ui_activity_common_rv.setAdapter(adapter);
        // The inflated empty view shows while the adapter has no items, for example before the
        // first refresh arrives.
        adapter.setEmptyView(View.inflate(this, R.layout.view_empty, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GroupActivity.this, Members_Group_Activity.class);
                // With no list, the next screen gets a fixed default title and gid 0.
                if (groups != null) {
                    intent.putExtra("title", groups.get(position).name);
                    intent.putExtra("gid", groups.get(position).gid);
                } else {
                    intent.putExtra("title", "群组详情");
                    intent.putExtra("gid", 0);
                }
                openActivity(intent, false);
            }
        });
        // Only code 50020 is acted on. observeOn delivers codes on the main thread, where
        // refreshGroups updates the adapter.
        subscription = MessageCenter.getInstance().getCallSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                YLog.debug(tag + "getGroupUISubject-->code=" + integer);
                switch (integer) {
                    case 50020:
                        refreshGroups();
                        break;
                }
            }
        });
        // The subscription is already in place when this first request is issued.
        requestGroups();
    }

    @Override
    protected String getTitleText() {
        return "群组";
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void loadData() {
        // Pull-to-refresh uses the same fetch. stopRefreshing is called only from refreshGroups,
        // so the refresh indicator stays until a 50020 arrives.
        requestGroups();
    }

    public void requestGroups() {
        DataManager.getInstance().getGroups(true);
    }

    public void refreshGroups() {
        // Reads with false, unlike the true passed in requestGroups. If the result is null, the
        // adapter keeps its old data but refreshing still stops.
        groups = DataManager.getInstance().getGroups(false);
        groups = UserListUtil.moveToFront(groups, DataManager.currentGroupName);
        if (groups != null) {
            adapter.setNewData(groups);
        }
        stopRefreshing();
    }

    @Override
    protected void onDestroy() {
        dispose(subscription);
        super.onDestroy();
    }
}
