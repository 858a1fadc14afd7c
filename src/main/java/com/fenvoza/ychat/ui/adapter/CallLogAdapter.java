/*
 * Binds each CallLog row: a head icon chosen from the record's type and member count, the stored
 * name, and the formatted start time. The row's PTT button decodes the record's stored uid list
 * and calls those users again, or shows a toast when the list is null or empty.
 */
package com.fenvoza.ychat.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.time.format.DateUtil;
import com.fenvoza.ychat.base.util.ui.ToastUtil;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.model.table.CallLog;
import com.fenvoza.ychat.util.HeadIconUtil;
import com.fenvoza.ychat.util.LitePalListUtil;

import java.util.List;

/**
 * 通话记录，的列表适配器
 *
 */

public class CallLogAdapter extends BaseItemDraggableAdapter {

    public CallLogAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCallLog(helper, (CallLog) item);
    }

    /***
     * 绑定数据，填充视图
     *
     * @param helper
     * @param callLog
     */
    protected void bindCallLog(BaseViewHolder helper, final CallLog callLog) {
        // A null item returns before any view is set, so a recycled row keeps whatever it showed
        // before.
        if (callLog == null) {
            return;
        }
        int count = callLog.getCount();
        helper.setImageResource(R.id.item_callLog_headImage,
                HeadIconUtil.getHeadIconRes(callLog.getType(), count, false, false));

        // A new listener that captures this record is set on each bind, so a recycled row calls
        // the record it currently shows.
        helper.setOnClickListener(R.id.item_callLog_ptt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.debug("准备发起二次呼叫……");
                List<Integer> uidList = LitePalListUtil.decodeUidList(callLog.getUserList());

                if (uidList != null && uidList.size() > 0) {
                    ApiRequests.call(uidList);
                } else {
                    YLog.error(TAG + "uidList=NULL");
                    ToastUtil.showShort("没有呼叫成员信息，请前往成员界面，进行呼叫");
                }
            }
        });

        // Concatenation shows "null" instead of throwing when the name is unset.
        helper.setText(R.id.item_callLog_name, "" + callLog.getLog_name());
        helper.setText(R.id.item_callLog_sysTime, "" + DateUtil.formatTime(callLog.getTimestamp()));
    }

}
