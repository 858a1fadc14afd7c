/*
 * Binds a user's name and a fixed online head image into a member row layout.
 */
package com.fenvoza.ychat.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.model.table.Users;

import java.util.List;

public class UserListAdapter extends BaseItemDraggableAdapter {
    public UserListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindUserItem(helper, (Users) item);
    }

    /***
     * 绑定数据，填充视图
     *
     * @param helper
     * @param user
     */
    protected void bindUserItem(BaseViewHolder helper, Users user) {
        // Null users and users with an empty name return before any view is set, so the recycled
        // row keeps the previous user's name and image.
        if (user == null) {
            return;
        }

        if(TextUtils.isEmpty(user.getName())){
            return;
        }

        helper.setText(R.id.item_group_members_userName, user.getName());
        helper.setImageResource(R.id.item_group_members_userImage, R.drawable.head_single_online);
    }
}
