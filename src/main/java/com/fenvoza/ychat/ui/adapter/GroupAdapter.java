/*
 * Binds rows for the group picker: the group name, its member count, and a head image that differs
 * for the group whose name equals DataManager.currentGroupName.
 */
package com.fenvoza.ychat.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.info.GroupItem;

import java.util.List;

/**
 * 选择group界面，的列表适配器
 *
 */

public class GroupAdapter extends BaseQuickAdapter {
    public GroupAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGroup(helper, (GroupItem) item);
    }

    /***
     * 绑定数据，填充视图
     *
     * @param helper
     * @param item
     */
    protected void bindGroup(BaseViewHolder helper, GroupItem item) {
        helper.setText(R.id.item_group_groupName, item.name);
        // Prefixing an empty string passes the count as text; a bare int would be taken as a
        // string resource id.
        helper.setText(R.id.item_group_groupNumber, "" + item.memberCount);

        if (item.name.equals(DataManager.currentGroupName)) {
            helper.setImageResource(R.id.item_group_headImage, R.drawable.head_group_online_p);
        } else {
            helper.setImageResource(R.id.item_group_headImage, R.drawable.head_group_online);
        }
    }
}
