/*
 * Shows the members of one call as a list, with optional footer rows for when the call happened
 * and how long it lasted. The caller passes the member uids, a start timestamp and a duration as
 * intent extras. initData reads them, builds the list with an empty view reading "Querying…", and
 * then calls loadMembers. loadMembers looks the uids up in the local database for the current
 * server and account, and its callback fills the adapter and adds the footers. Pull-to-refresh is
 * switched off, so loadData only stops the refresh indicator.
 */
package com.fenvoza.ychat.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackAndRefreshActivity;
import com.fenvoza.ychat.base.util.time.format.DateUtil;
import com.fenvoza.ychat.base.util.view.layout.ViewUtil;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.table.Users;
import com.fenvoza.ychat.ui.adapter.UserListAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

public class Members_Call_Activity extends BaseBackAndRefreshActivity {

    @BindView(R.id.ui_activity_common_rv)
    protected RecyclerView      ui_activity_common_rv;
    /**
     * Backing list handed to the adapter at construction; setNewData later replaces the adapter's
     * data with the query result.
     */
    List<Users>                 members          = new ArrayList<>();
    UserListAdapter             adapter;
    protected TextView          emptyText;
    List<Integer>               uidList;
    Disposable                  subscription;
    /**
     * Zero means no value was passed, since a footer row is added only for a value above zero.
     */
    long callTimeStamp = 0;
    int  callDuration  = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_common_recyclerview;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
        // Disables the swipe layout directly, in addition to isSwipeRefreshEnabled returning
        // false.
        swiperefresh.setEnabled(false);
    }

    @Override
    protected void initData() {
        // The extras are read before super.initData() and the list setup, so they are in place
        // when loadMembers runs at the end of this method.
        Intent intent = getIntent();
        uidList = intent.getIntegerArrayListExtra("uidList");
        callTimeStamp = intent.getLongExtra("CALLING_TimeStamp", 0);
        callDuration = intent.getIntExtra("CALLING_Lastlenth", 0);
        super.initData();
        ui_activity_common_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserListAdapter(R.layout.item_group_members, members);
        adapter.openLoadAnimation();
        adapter.openLoadAnimation();
        View view = View.inflate(this, R.layout.view_empty, null);
        adapter.setEmptyView(view);
        // The empty view shows this text until the query replaces the data or reports a failure.
        emptyText = (TextView) view.findViewById(R.id.view_empty_txt);
        emptyText.setText("正在查询……");
        ui_activity_common_rv.setAdapter(adapter);
        loadMembers();
    }

    @Override
    protected String getTitleText() {
        return "临时呼叫成员";
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    private void loadMembers() {
        // A null or empty uid list counts as a failed lookup and shows "Query failed, please try
        // again" without touching the database.
        if (uidList != null && uidList.size() > 0) {
            DBManager.getInstance().findUsersByUids(DataManager.serverIp, DataManager.account, uidList, new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null) {
                        adapter.setNewData((List<Users>) t);

                        // The time row is added before the duration row, so it sits above it; for
                        // example a timestamp of 0 with a duration of 90 shows only the duration
                        // row.
                        if (callTimeStamp > 0) {
                            // 通话时间
                            View view = ViewUtil.inflate(R.layout.item_list_common, null);
                            TextView text = (TextView) view.findViewById(R.id.item_list_common_text);
                            text.setText("时间：" + DateUtil.formatTime(callTimeStamp));
                            adapter.addFooterView(view);
                        }

                        if (callDuration > 0) {
                            // 持续时间
                            View view = ViewUtil.inflate(R.layout.item_list_common, null);
                            TextView text = (TextView) view.findViewById(R.id.item_list_common_text);
                            text.setText("持续：" + DateUtil.formatDuration(callDuration));
                            adapter.addFooterView(view);
                        }
                    } else {
                        if (emptyText != null) {
                            emptyText.setText("查询失败，请重新尝试");
                        }
                    }
                    // The refresh indicator is stopped whether or not the query returned rows.
                    stopRefreshing();
                }
            });
        } else {
            emptyText.setText("查询失败，请重新尝试");
        }
    }

    @Override
    protected void loadData() {
        // Members are loaded once from initData, so a refresh request only clears the indicator.
        stopRefreshing();
    }

    @Override
    protected void onDestroy() {
        dispose(subscription);
        super.onDestroy();
    }
}
