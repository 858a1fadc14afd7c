/*
 * Screen for an active temporary or named call. initData reads the member uid list and the
 * optional caller name from the launching Intent, shows the name, and builds an unsaved CallLog
 * whose timestamp marks the call start. hangUp derives the duration from that timestamp, saves the
 * record through DBManager, returns to the last group, leaves key-mode temp call state and closes
 * the screen. The hang-up button, the back key and a CallEvent with code 82 all lead to hangUp.
 * The members button forwards the same uid list to Members_Call_Activity.
 */
package com.fenvoza.ychat.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.core.center.ShowInformationCenter;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.device.adapt.keymode.KeyModeTempCallManager;
import com.fenvoza.ychat.device.adapt.keymode.KeyPressedManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.event.CallEvent;
import com.fenvoza.ychat.model.protobuf_other.LitePalList;
import com.fenvoza.ychat.model.table.CallLog;
import com.fenvoza.ychat.model.table.Users;
import com.fenvoza.ychat.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 呼叫界面
 *
 */

public class CallActivity extends Main_Base_Activity implements View.OnClickListener {

    @BindView(R.id.call_text_groupName)
    TextView call_text_groupName;
    @BindView(R.id.call_btn_groupMembers)
    ImageView call_btn_groupMembers;
    @BindView(R.id.call_btn_hangup)
    Button call_btn_hangup;
    
    /**
     * Built in initData and read by hangUp, which takes the start time from it, so initData must
     * have run before any hang-up path.
     */
    CallLog callLog;

    /**
     * Member uids from the "uidList" extra; may be null, and for a named call that arrives without
     * a list it becomes a one-element list holding the looked-up user's uid.
     */
    List<Integer> groupUids;
    /**
     * Default title, kept whenever the Intent carries no calling_name extra.
     */
    String callingName = "临时呼叫";

    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_call;
    }

    @Override
    protected void initViews() {
        super.initViews();
        call_btn_groupMembers.setOnClickListener(this);
        call_btn_hangup.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        groupUids = intent.getIntegerArrayListExtra("uidList");
        // The raw extra is kept in nameExtra so the code below can still tell a named call (extra
        // present) from a temporary one after callingName has been given its default.
        String nameExtra = intent.getStringExtra("calling_name");
        callingName = nameExtra;
        if(callingName == null){
            callingName = "临时呼叫";
        }
        showGroupName();

        callLog = new CallLog();
        callLog.setTimestamp(System.currentTimeMillis());
        // Type 1 marks a temporary call labelled with the default name; type 2 marks a named call.
        if(nameExtra == null){
            callLog.setLog_name(callingName);
            callLog.setType(1);
        }else{//点名呼叫
            callLog.setLog_name(callingName);
            callLog.setType(2);
            Users usersByName = DBManager.getInstance().findUser(DataManager.serverIp, DataManager.account, callingName);
            YLog.debug("CallActivity-->findUsersByName，usersByName =" + (usersByName == null ? "NULL" : "" + usersByName.getName()));
            if(usersByName != null){
                // A uid list already supplied by the Intent is kept, and the user found by name is
                // added only when there is none.
                if(groupUids == null || groupUids.size() <=0){
                    groupUids = new ArrayList<>();
                    groupUids.add(usersByName.getUid());
                }
            }
        }

        if(groupUids != null && groupUids.size() > 0){
            callLog.setCount(groupUids.size());
            // Only type-1 records have their name rebuilt, inside the lookup callback: for
            // example, 3 uids give "(3) " followed by up to 10 joined user names, or the calling
            // name when the lookup returns null.
            if(callLog.getLog_name() == null || callLog.getType() == 1){
                DBManager.getInstance().findUsersByUids(DataManager.serverIp, DataManager.account, groupUids, new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> users) {
                        if(users !=null){
                            String s = StringFormatUtil.joinNamesWithLimit(10, (List) users);
                            callLog.setLog_name("(" + groupUids.size() + ") " + s);
                        }else{
                            callLog.setLog_name("(" + groupUids.size() + ") " + callingName);
                        }
                    }
                });
            }
            // The uids are stored as an encoded LitePalList byte array, which CallLogActivity and
            // CallLogAdapter decode for a repeat call.
            byte[] userList = new LitePalList.Builder().uidList(groupUids).build().encode();
            callLog.setUserList(userList);
        }else{
            //点名呼叫或者通话没有别的成员时，设置为1
            callLog.setCount(1);
            // An empty list is still encoded, so in both branches the record carries a user list.
            byte[] userList = new LitePalList.Builder().build().encode();
            callLog.setUserList(userList);
        }
    }

    public void showGroupName() {
        call_text_groupName.setText(callingName);
    }

    /***1、强制释放麦克风
     * */
    @Override
    protected void onSpeakLimitReached() {
        super.onSpeakLimitReached();
        ApiRequests.releaseMic();
    }

    public void hangUp() {
        //记录挂断数据
        int length = (int) ((System.currentTimeMillis() - callLog.getTimestamp()) / 1000);
        if(length > 0){
            callLog.setLength(length);
        }
        DBManager.getInstance().saveCallLog(DataManager.serverIp, DataManager.account, callLog);

        //挂断逻辑
        ApiRequests.enterLastGroup();
        // Key-mode temporary call state is exited only when key mode is active.
        if(KeyPressedManager.getInstance().isKeyModeActive()){
            KeyModeTempCallManager.getInstance().exitTempCall(false);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_btn_groupMembers: {
                Intent intent = new Intent(this, Members_Call_Activity.class);
                // An empty list is sent instead of null, so the members screen always receives a
                // uidList extra.
                if (groupUids != null) {
                    intent.putIntegerArrayListExtra("uidList", (ArrayList<Integer>) groupUids);
                } else {
                    intent.putIntegerArrayListExtra("uidList", new ArrayList<Integer>());
                }
                startActivity(intent, false);
            }
            break;

            case R.id.call_btn_hangup: {
                hangUp();
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key hangs up, which finishes the activity, and the key is still passed on
            // to the base handler.
            case KeyEvent.KEYCODE_BACK: {
                hangUp();
            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallEvent event) {
        // Only event code 82 ends this screen, and a failed event shows a notice first; other
        // codes are just logged.
        if(event != null && 82 == event.eventCode){
            if(!event.success){
                ShowInformationCenter.getInstance().showBothInfo("临时呼叫，非正常退出");
            }
            hangUp();
        }else{
            YLog.error("CallActivity-->有临时呼叫过来，但是不需要我处理");
        }
    }
}
