/*
 * Binds GroupItem names into a single-text list and highlights the row whose name equals
 * DataManager.currentGroupName. The adapter must be refreshed for the highlight to follow a change
 * of current group.
 */
package com.fenvoza.ychat.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.util.ResUtil;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.info.GroupItem;

import java.util.List;

public class CommonListAdapter extends BaseQuickAdapter {
    public CommonListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindListItem(helper, (GroupItem) item);
    }

    /***
     * 绑定数据，填充视图
     *
     * @param helper
     * @param listItem
     */
    protected void bindListItem(BaseViewHolder helper, GroupItem listItem) {
        helper.setText(R.id.common_list_item_tv, listItem.name);

        // A null item name throws here. Other rows get the pure_black resource color, or black
        // parsed from hex when that lookup returns 0.
        if (listItem.name.equals(DataManager.currentGroupName)) {
            helper.setBackgroundColor(R.id.common_list_item_tv, Color.parseColor("#31a7c3"));
        } else {
            int color = ResUtil.getColor(R.color.pure_black);
            if(color != 0){
                helper.setBackgroundColor(R.id.common_list_item_tv, color);
            }else{
                helper.setBackgroundColor(R.id.common_list_item_tv, Color.parseColor("#000000"));
            }
        }
    }
}
