/*
 * Lists every user, with online users first. queryMembers first counts the users stored locally
 * for the current server and account. If any are stored, it loads them from the database;
 * otherwise it asks the server, whose reply comes back as a UsersEvent on the main thread.
 * Pull-to-refresh starts disabled and is re-enabled by whichever comes first: the count returning,
 * an event arriving, or a ten-second timer. The timer's subscription is disposed in onDestroy.
 */
package com.fenvoza.ychat.ui.activity;

import android.view.View;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.event.UsersEvent;
import com.fenvoza.ychat.model.table.Users;
import com.fenvoza.ychat.util.UserListUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.callback.CountCallback;
import org.litepal.crud.callback.FindMultiCallback;

public class Members_Total_Activity extends Members_Base_Activity implements View.OnClickListener {

    Disposable                  subscription;

    @Override
    protected String getTitleText() {
        return "全员";
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_group_members;
    }

    @Override
    protected void queryMembers() {
        loadAllMembers();
    }

    private void loadAllMembers() {
        swiperefresh.setEnabled(false);
        // Observable.interval first emits after ten seconds and then every ten seconds, so the
        // re-enabling repeats until the subscription is disposed.
        subscription = Observable.interval(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // 每10秒重新启用下拉刷新
                        swiperefresh.setEnabled(true);
                    }
                });
        DBManager.getInstance().countUsersAsync(DataManager.serverIp, DataManager.account, new CountCallback() {
            @Override
            public void onFinish(int count) {
                YLog.debug(tag + "getDataFromD-->getAllUsersCount-->count=" + count);
                swiperefresh.setEnabled(true);
                // A count of zero means nothing is stored locally, so the list is fetched from the
                // server instead.
                if (count > 0) { // 数据库本地有人员数据
                    DBManager.getInstance().findStarUsersAsync(DataManager.serverIp, DataManager.account, new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> t) {
                            if (t != null) {
                                // The database result is sorted with online users first before it
                                // replaces the adapter data.
                                List<Users> users = UserListUtil.sortOnlineFirst((List<Users>) t);
                                adapter.setNewData(users);
                            } else {
                                if (emptyText != null) {
                                    emptyText.setText("查询失败，请重试");
                                }
                            }
                        }
                    });
                } else {
                    reloadData();
                }
            }
        });
    }

    @Override
    protected void reloadData() {
        // A refresh skips the local database and goes to the server; the result is handled in
        // onMessageEvent.
        ApiRequests.queryAllGroupMembers(false);
    }

    @Override
    protected void onDestroy() {
        dispose(subscription);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UsersEvent event) {
        swiperefresh.setEnabled(true);
        YLog.debug(tag + "-->onMessageEvent()-->收到 AllGroupsAndMembersEvent 消息");
        if (event != null) {
            // Both known codes and any other code only log a message; every non-null event then
            // replaces the list in the same way.
            switch (event.eventCode) {
                case 50034: {
                    YLog.debug(tag + "onMessageEvent()-->AllGroupsAndMembersEvent-->结果：所有组 + 全部");
                    break;
                }
                case 50033: {
                    YLog.debug(tag + "onMessageEvent()-->AllGroupsAndMembersEvent-->结果：所有组 + 在线");
                    break;
                }
                default: {
                    YLog.debug(tag + "onMessageEvent()-->AllGroupsAndMembersEvent-->结果：咦？其他情况？");
                    break;
                }
            }
            List<Users> users = UserListUtil.sortOnlineFirst(event.users);
            adapter.setNewData(users);
        } else {
            if (emptyText != null) {
                emptyText.setText("查询失败，请重试");
            }
        }
        // Runs for null and non-null events alike, so the refresh indicator stops after every
        // server reply.
        stopRefreshing();
    }
}
