/*
 * Lists the saved call records for the current server and account in a RecyclerView with swipe
 * support. initData builds the CallLogAdapter and sets up swipe-to-delete, tap to open
 * Members_Call_Activity with the record's decoded uids, and long-press to call those uids again,
 * then starts the first async load. Pull-to-refresh and a CallEvent with code 82 reload the list
 * through loadData. Each load hands the database result to the adapter and stops the refresh
 * indicator.
 */
package com.fenvoza.ychat.ui.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.ui.BaseBackAndRefreshActivity;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.display.metrics.DensityUtil;
import com.fenvoza.ychat.base.util.ResUtil;
import com.fenvoza.ychat.base.util.ui.ToastUtil;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.event.CallEvent;
import com.fenvoza.ychat.model.table.CallLog;
import com.fenvoza.ychat.ui.adapter.CallLogAdapter;
import com.fenvoza.ychat.util.LitePalListUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 通话记录界面
 *
 */

public class CallLogActivity extends BaseBackAndRefreshActivity {

    @BindView(R.id.ui_activity_common_rv)
    protected RecyclerView ui_activity_common_rv;

    CallLogAdapter callLogAdapter;
    /**
     * Starts empty so the adapter has a list before the first load finishes; a successful load
     * replaces the reference.
     */
    List<CallLog> callLogs= new ArrayList<>();

    private void loadCallLogs(){
        DBManager.getInstance().findCallLogsAsync(DataManager.serverIp, DataManager.account, new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                // The result is used only when it is non-empty and its first item is a CallLog; a
                // null or empty result keeps the rows already shown.
                if(list != null && list.size() >0 && list.get(0) instanceof CallLog){
                    callLogs = (List<CallLog>) list;
                    callLogAdapter.setNewData(callLogs);
                }
                // Called whatever the result, so the refresh spinner is cleared after every load.
                stopRefreshing();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_common_recyclerview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
        loadCallLogs();
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return  "通话记录";
    }

    @Override
    protected void initData() {
        super.initData();
        ui_activity_common_rv.setLayoutManager(new LinearLayoutManager(this));

        callLogAdapter = new CallLogAdapter(R.layout.item_calllog, callLogs);
        /***1、设置动画*/
        callLogAdapter.openLoadAnimation();
        // The callback and ItemTouchHelper connect the adapter's swipe handling to the
        // RecyclerView, and swiping is limited to the START direction.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(callLogAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        /***2、设置滑动方向 */
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        itemTouchHelper.attachToRecyclerView(ui_activity_common_rv);
        /*3、滑动监听*/
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(20f);
        paint.setColor(Color.BLACK);
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Only the database record is deleted here; negative positions and null items are
                // ignored.
                if(pos >= 0){
                    CallLog callLogItem = (CallLog) callLogAdapter.getItem(pos);
                    if(callLogItem != null){
                        DBManager.getInstance().deleteCallLog(DataManager.serverIp, DataManager.account, callLogItem);
                    }
                }
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // 获取底色
                int color = ResUtil.getColor(R.color.btn_red);
                if(color != 0){
                    canvas.drawColor(color);
                }
                // 绘制字体
                canvas.drawText("向左滑动删除记录", (float) 20, (float) DensityUtil.dp2px(CallLogActivity.this, 30.0F) + 10, paint);
            }
        };
        callLogAdapter.enableSwipeItem();
        callLogAdapter.setOnItemSwipeListener(onItemSwipeListener);
        /***1、设置动画*/
        callLogAdapter.openLoadAnimation();
        // Shown by the adapter while the list is empty, for example before the first load or when
        // no records exist.
        View emptyView = View.inflate(this, R.layout.view_empty, null);
        callLogAdapter.setEmptyView(emptyView);
        callLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CallLog item = (CallLog) callLogAdapter.getItem(position);
                if(item != null){
                    // When the decoded list is null or empty, the members screen gets an empty
                    // uidList and no timestamp or length extras.
                    ArrayList<Integer> uidList = LitePalListUtil.decodeUidArrayList(item.getUserList());
                    Intent intent = new Intent(CallLogActivity.this, Members_Call_Activity.class);
                    if (uidList != null && uidList.size() > 0) {
                        intent.putIntegerArrayListExtra("uidList", uidList);
                        intent.putExtra("CALLING_TimeStamp", item.getTimestamp());
                        intent.putExtra("CALLING_Lastlenth", item.getLength());
                    } else {
                        intent.putIntegerArrayListExtra("uidList", new ArrayList<Integer>());
                    }
                    startActivity(intent, false);
                } else {
                    YLog.error(TAG + "item=NULL");
                    ToastUtil.showShort("没有呼叫成员信息");
                }
            }
        });
        callLogAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press calls the stored uids again directly, and returning true consumes
                // the event so no click follows.
                if (position >=0){
                    CallLog callLog = (CallLog) callLogAdapter.getItem(position);
                    if(callLog != null){
                        YLog.debug("准备发起二次呼叫……");
                        List<Integer> uidList = LitePalListUtil.decodeUidList(callLog.getUserList());
                        if (uidList != null && uidList.size() > 0) {
                            ApiRequests.call(uidList);
                        } else {
                            YLog.error(TAG + "uidList=NULL");
                            ToastUtil.showShort("没有呼叫成员信息，请前往成员界面，进行呼叫");
                        }
                    }
                }
                return true;
            }
        });
        ui_activity_common_rv.setAdapter(callLogAdapter);
        //请求数据
        loadCallLogs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallEvent callEvent) {
        // Code 82 reloads the list so the record CallActivity just saved shows up; other codes are
        // only logged.
        if(callEvent != null && 82 == callEvent.eventCode){
            loadData();
            YLog.error("CallActivity-->临时呼叫挂断，更新数据");
        }else{
            YLog.error("CallActivity-->有临时呼叫信息，不需要处理");
        }
    }
}
