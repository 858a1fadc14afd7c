/*
 * Main screen built on Main_Base_Activity's talk progress and status display. It wires four
 * toolbar buttons, reacts to integer status codes from MessageCenter, handles call events
 * delivered over EventBus, and shows a group chooser popup. initData subscribes to the status
 * stream on the main thread, sets the group title, may open the server connection depending on the
 * app's signing fingerprint, and asks BuglyManager to check for upgrades. chatSubscription is
 * disposed in onDestroy before the base class disposes its own subscriptions. Back presses send
 * the task to the background instead of finishing the activity.
 */
package com.fenvoza.ychat.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.content.pm.Signature;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.app.AppInfo;
import com.fenvoza.ychat.base.util.display.metrics.DensityUtil;
import com.fenvoza.ychat.base.hash.Sha1Fingerprint;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.core.center.MessageCenter;
import com.fenvoza.ychat.core.center.ShowInformationCenter;
import com.fenvoza.ychat.core.center.StatusBus;
import com.fenvoza.ychat.device.adapt.keymode.KeyPressedManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.event.CallEvent;
import com.fenvoza.ychat.model.info.ChatSettings;
import com.fenvoza.ychat.model.info.GroupItem;
import com.fenvoza.ychat.sdk.BuglyManager;
import com.fenvoza.ychat.ui.adapter.CommonListAdapter;
import com.fenvoza.ychat.ui.popup.ListPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面（Main_Base_Activity的子类）
 */
public class MainActivity extends Main_Base_Activity implements View.OnClickListener {

    /**
     * Filled by MainActivity_ViewBinding after the base fields; each of these four views gets this
     * activity as its click listener in initViews.
     */
    @BindView(R.id.btn_group_members)
    ImageView btn_group_members;
    @BindView(R.id.btn_menu)
    ImageView btn_menu;
    @BindView(R.id.btn_setting)
    ImageView btn_setting;
    @BindView(R.id.main_btn_groupList)
    Button main_btn_groupList;

    /**
     * Subscription to MessageCenter's status codes, created in initData and released in onDestroy.
     */
    Disposable chatSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_main;
    }

    /**
     * 配置activity是否需要订阅事件
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        // The superclass runs first, so its progress bar and status views are set up before these
        // listeners are attached.
        super.initViews();
        btn_group_members.setOnClickListener(this);
        btn_menu.setOnClickListener(this);
        btn_setting.setOnClickListener(this);
        main_btn_groupList.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Observed on the main thread because the callback touches views; codes not listed in the
        // switch are ignored.
        chatSubscription = MessageCenter.getInstance().getStatusSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                switch (integer) {
                    // 50020 only updates the title, while 50040 also stops any running progress
                    // through the base resetProgress.
                    case 50020:
                        refreshGroupTitle();
                        break;
                    case 50040:
                        refreshGroupTitle();
                        resetProgress();
                        break;
                    case 55080:
                        // A positive speakTime replaces the progress bar maximum; null settings or
                        // a value of 0 or less keep the current maximum, matching the rule in the
                        // base initViews.
                        ChatSettings settings = DataManager.chatSettings;
                        if (settings != null) {
                            int speakTime = settings.speakTime;
                            if (speakTime > 0) {
                                myprogress.setMaxProgress(speakTime);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Sets the title once before any status code arrives.
        refreshGroupTitle();
        // fingerprint stays null when no signature is available, and null equals neither string
        // below, so the connection is opened in that case.
        String fingerprint = null;
        Signature[] signature = AppInfo.getSignatures();
        if (signature != null && signature.length > 0) {
            fingerprint = Sha1Fingerprint.fingerprint(signature[0].toByteArray());
        }
        // 签名指纹不是这两个已知值时才连接
        if (!"79:3F:30:E5:40:ED:83:98:D4:9B:1F:E7:B5:8F:37:EB:85:52:9A:61".equals(fingerprint)
                && !"DE:3E:62:4C:AF:94:28:68:08:FF:66:09:02:0B:0A:8A:C3:AC:40:4D".equals(fingerprint)) {
            ConnectionManager.getInstance().connect();
        }

        BuglyManager.getInstance().checkUpgrade(false, true);
    }

    //刷新组标题
    public void refreshGroupTitle() {
        // Reads the shared DataManager field at call time, so the button shows whichever group
        // name was last stored there.
        main_btn_groupList.setText(DataManager.currentGroupName);
    }

    @Override
    public void onBackPressed() {
        // Keeps the activity alive in the background rather than finishing it; onKeyDown does the
        // same for KEYCODE_BACK and returns true so the key is consumed.
        moveTaskToBack(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_group_members: {
                // The members screen receives the current group's name and id as the extras
                // "title" and "gid".
                Intent data = new Intent(this, Members_Group_Activity.class);
                data.putExtra("title", DataManager.currentGroupName);
                data.putExtra("gid", DataManager.defaultGroupId);
                openActivity(data, false);
            }
            break;
            case R.id.btn_menu:
                openActivity(MenuActivity.class, false);
                break;
            case R.id.btn_setting:
                openActivity(SettingActivity.class, false);
                break;
            case R.id.main_btn_groupList: {
                showGroupListPopup();
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        dispose(chatSubscription);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For keys other than back, the superclass result is returned unchanged.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            YLog.debug("MainActivity-->onKeyDown-->moveTaskToBack");
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Delivered on the main thread by EventBus because the handler opens activities and updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final CallEvent callEvent) {
        if (callEvent != null) {
            YLog.error("MainActivity-->临时呼叫-->callEvent=" + callEvent.toString());
            switch (callEvent.eventCode) {
                // Code 81: a successful event with a uid list opens CallActivity with those uids
                // and publishes 31010; any other outcome publishes 31011.
                case 81:
                    if (callEvent.success && callEvent.uidList != null) {
                        Intent data = new Intent(this, CallActivity.class);
                        // The cast requires uidList to be an ArrayList at runtime; any other List
                        // type throws ClassCastException here.
                        data.putIntegerArrayListExtra("uidList", (ArrayList<Integer>) callEvent.uidList);
                        openActivity(data, false);
                        StatusBus.getInstance().publish(31010);
                    } else {
                        StatusBus.getInstance().publish(31011);
                    }
                    break;
                case 83:
                    // Code 83: the caller name in eventInfo is passed as "calling_name", the voice
                    // prompt is skipped for an empty name, and key mode is switched on after the
                    // activity is opened.
                    if (callEvent.success && callEvent.eventInfo != null) {
                        Intent data = new Intent(this, CallActivity.class);
                        data.putExtra("calling_name", callEvent.eventInfo);
                        openActivity(data, false);
                        StatusBus.getInstance().publish(31012);
                        if (!TextUtils.isEmpty(callEvent.eventInfo)) {
                            ShowInformationCenter.getInstance().showInfoWithVoice(callEvent.eventInfo + "呼叫我");
                        }
                        KeyPressedManager.getInstance().setKeyModeActive(true);
                    } else {
                        // Failure or a null eventInfo only shows a notice; no activity is opened.
                        ShowInformationCenter.getInstance().showBothInfo("有临时呼叫信息");
                    }
                    break;
                default:
                    YLog.error("MainActivity-->有临时呼叫过来，但是不需要我处理");
                    break;
            }

        } else {
            YLog.error("MainActivity-->有临时呼叫过来，但是信息为null");
        }
    }

    /**
     * 弹出一个组列表
     */
    private void showGroupListPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_common_list, null);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        YLog.debug("MainActivity-->showPopListView-->屏幕宽度=" + screenWidth);
        // A null list means no popup is shown; an empty list still builds the popup and its
        // adapter shows the empty view.
        final List<GroupItem> groups = DataManager.getInstance().getGroups(false);
        if (null == groups) return;
        //创建并显示popWindow,相当于Spinner.
        ListPopup.ListPopupBuilder popupWindowBuilder = new ListPopup
                .ListPopupBuilder(this)
                .setContentView(contentView);
        int itemHeight = DensityUtil.dp2px(this, 40.0F);
        int maxItems = 5;//最多显示的行数
        // The height fits at most five 40dp rows. With 3 groups at density 2.0 it is 80 * 3 = 240
        // px; with 8 groups it stays at 80 * 5 = 400 px.
        int desiredHeight = itemHeight * (groups.size() < maxItems ? groups.size() : 5);
        // The width is 78% of the screen, truncated to int, so 720 px gives 561 px. The popup is
        // shown before its list is filled below.
        final ListPopup popup = popupWindowBuilder.setSize((int) (screenWidth * 0.78), desiredHeight).create()
                .showAsDropDown(main_btn_groupList, 0, 0);

        final RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.common_list_rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);

        final CommonListAdapter adapter = new CommonListAdapter(R.layout.view_common_list_item, groups);
        rv.setAdapter(adapter);
        View emptyView = View.inflate(this, R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same groups list passed to the adapter, so a click maps
                // directly to a gid. The title is not changed here; refreshGroupTitle runs only on
                // status codes 50020 and 50040.
                int gid = groups.get(position).gid;
                ApiRequests.enterGroup(gid);
                YLog.debug("MainActivity-->handleListView-->setOnItemClickListener-->onItemClick-->position=" + position);
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });
    }
}
