/*
 * Lists the saved logins in a list where swiping an entry left deletes it, long-pressing a
 * different account switches to it, and a red footer button logs out. initViews builds the
 * adapter, wires the swipe, click and long-click handlers, subscribes to the logout subject, and
 * only then fills the list from DBManager. Switching saves the chosen login with auto-login on and
 * calls logout, and the logout subscription then clears the other activities and opens
 * LaunchActivity. The footer button disposes that subscription first, so the same logout call
 * leads to LoginActivity instead.
 */
package com.fenvoza.ychat.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.util.ResUtil;
import com.fenvoza.ychat.base.util.ui.ToastUtil;
import com.fenvoza.ychat.base.util.display.metrics.DensityUtil;
import com.fenvoza.ychat.base.util.view.layout.ViewUtil;
import com.fenvoza.ychat.base.ui.BaseBackActivity;
import com.fenvoza.ychat.db.ConfigManager;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.core.session.LogoutManager;
import com.fenvoza.ychat.manager.ActivityStackManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.table.Login;
import com.fenvoza.ychat.ui.adapter.AccountAdapter;

import java.util.ArrayList;
import java.util.List;

public class Setting_Account_Activity extends BaseBackActivity implements View.OnClickListener {


    @BindView(R.id.ui_activity_setting_account_rv_account_list)
    RecyclerView ui_activity_setting_account_rv_account_list;

    /**
     * Built in initViews over accountList; every handler below reads its row back through this
     * adapter by position.
     */
    AccountAdapter adapter;

    /**
     * Logout subscription, disposed both by the logout button before it logs out and in onDestroy.
     */
    Disposable subscription;

    List<Login> accountList = new ArrayList<>();

    /**
     * Appends every stored login after the adapter is attached. A null result leaves the list
     * empty, and calling this a second time would append the same rows again.
     */
    private void loadAccounts() {
        List<Login> logins = DBManager.getInstance().getAllLogins();
        if (logins != null) {
            adapter.addData(logins);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_setting_account;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();

        ui_activity_setting_account_rv_account_list.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AccountAdapter(R.layout.item_account, accountList);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // Only START swipes are allowed, which is a leftward swipe in a left-to-right layout,
        // matching the hint text drawn while swiping.
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        itemTouchHelper.attachToRecyclerView(ui_activity_setting_account_rv_account_list);

        // Shared paint for the hint text drawn on each swipe frame; the text size of 20 is in
        // pixels, not dp.
        final Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(20);
        mPaint.setColor(Color.BLACK);

        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Guards against a negative position, such as -1, before the item is read.
                if (pos >= 0) {
                    Login item = (Login) adapter.getItem(pos);
                    if (item != null) {
                        // Removes the stored login that matches this row's ip and name, so it does
                        // not come back the next time loadAccounts runs.
                        DBManager.getInstance().deleteLoginInfo(item.getIp(), item.getName());
                    }
                }
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // 获取对应的颜色
                int color = ResUtil.getColor(R.color.btn_red);
                // A zero colour from ResUtil is treated as missing, so the background is left
                // undrawn and only the hint text appears.
                if (color != 0) {
                    canvas.drawColor(color);
                }
                // The baseline sits 30dp plus 10px from the top, so on a density-2 screen it is at
                // 60 + 10 = 70px, with x fixed at 20px.
                canvas.drawText("向左滑动删除账号信息", 20, DensityUtil.dp2px(Setting_Account_Activity.this, 30) + 10, mPaint);
            }
        };

        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(onItemSwipeListener);

        adapter.openLoadAnimation();

        adapter.setOnItemClickListener(new BaseQuickAdapter
                .OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A short tap only explains the gestures; switching accounts needs a long press.
                ToastUtil.showShort("向左滑动，删除账号信息；\n长按，切换账号。");
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter
                .OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                if (position >= 0) {
                    Login item = (Login) Setting_Account_Activity.this.adapter.getItem(position);
                    if (item != null) {
                        String ip = item.getIp();
                        String name = item.getName();
                        String psw = item.getPsw();
                        // The row counts as the current account only when both ip and name equal
                        // DataManager.serverIp and DataManager.account.
                        if (!ip.equals(DataManager.serverIp) || !name.equals(DataManager.account)) {
                            // Stores the chosen login with the flag set to true and turns
                            // auto-login on before logout, so these settings are already in place
                            // when the logout event sends the app to LaunchActivity.
                            DBManager.getInstance().saveLoginInfo(ip, name, psw, true);
                            ConfigManager.getInstance().setAutoLogin(true);
                            LogoutManager.getInstance().logout();
                        } else {
                            ToastUtil.showShort("当前已经登录此账号！");
                        }
                    }
                }
                // Returns true so the long press is consumed and the short-tap toast does not also
                // fire.
                return true;
            }
        });

        // Values are observed on the main thread because the handler finishes activities and
        // starts a new one; any value other than the two listed is ignored.
        subscription = LogoutManager.getInstance()
                .getLogoutSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        // Both logout states return to the launch screen
                        switch (integer) {
                            case 70101:
                                // Clears the rest of the activity stack, keeping this class,
                                // before opening LaunchActivity.
                                ActivityStackManager.getInstance().finishAllExcept(Setting_Account_Activity.class);
                                openActivity(LaunchActivity.class, true);
                                break;
                            case 70112:
                                ActivityStackManager.getInstance().finishAllExcept(Setting_Account_Activity.class);
                                openActivity(LaunchActivity.class, true);
                                break;
                            default:
                                break;
                        }
                    }
                });

        // The logout button is inflated without a parent and added as the adapter footer, so it
        // scrolls below the last account; its clicks go to onClick.
        View inflate = ViewUtil.inflate(R.layout.item_btn_red, null);
        Button btn = (Button) inflate.findViewById(R.id.item_btn_red_btn);
        btn.setText(R.string.string_logout);
        btn.setOnClickListener(this);
        adapter.setFooterView(inflate);

        ui_activity_setting_account_rv_account_list.setAdapter(adapter);
        loadAccounts();
    }

    @Override
    protected String getTitleText() {
        return "账号管理";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_btn_red_btn:
                // Disposing first keeps the logout subject from sending this screen to
                // LaunchActivity, so the move to LoginActivity below is the only navigation.
                dispose(subscription);
                // Clears both the stored auto-login data and the config flag, so neither one still
                // asks for automatic login.
                DBManager.getInstance().clearAutoLogin();
                ConfigManager.getInstance().setAutoLogin(false);
                LogoutManager.getInstance().logout();
                ActivityStackManager.getInstance().finishAllExcept(getClass());
                openActivity(LoginActivity.class, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Releases the logout subscription so it no longer calls into this activity after it is
        // destroyed.
        dispose(subscription);
        super.onDestroy();
    }
}
