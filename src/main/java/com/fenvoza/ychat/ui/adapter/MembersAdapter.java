/*
 * Binds member rows with a status icon and an optional checkbox for picking call members. Your own
 * user gets a fixed icon; other users' icons come from HeadIconUtil, based on online state and on
 * whether the current CallInfo lists them in uids. setEditable and setCallStatus change shared
 * state and redraw every row. getSelectedUids returns the live list of checked uids, which
 * setEditable(false) empties.
 */
package com.fenvoza.ychat.ui.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.info.CallInfo;
import com.fenvoza.ychat.model.table.Users;
import com.fenvoza.ychat.util.HeadIconUtil;

import java.util.ArrayList;
import java.util.List;

public class MembersAdapter extends BaseQuickAdapter {
    boolean editable = false;
    /**
     * Outlives the recycled row views; each bind redraws its checkbox from this list.
     */
    ArrayList<Integer> selectedUids = new ArrayList<>();
    CallInfo callStatus;

    public MembersAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindUser(helper, (Users) item);
    }

    public ArrayList<Integer> getSelectedUids() {
        return selectedUids;
    }

    /***
     * 绑定数据，填充视图
     *
     * @param helper
     * @param item
     */

    protected void bindUser(BaseViewHolder helper, Users item) {
        final int uid = item.getUid();
        helper.setText(R.id.item_group_members_userName, item.getName());

        if (uid == DataManager.getInstance().getSelfUid()) {
            helper.setImageResource(R.id.item_group_members_userImage, R.drawable.head_me2);
        } else {
            boolean isCalling = false;
            boolean isOnline = false;

            if (item.isOnLine()) {
                isOnline = true;
                // Calling is true only for an online user found in callStatus.uids; being in
                // acceptedUids gives the same not-calling icon as being absent.
                if (callStatus != null) {
                    if (callStatus.uids.contains(uid)) {
                        isCalling = true;
                    } else if (callStatus.acceptedUids.contains(uid)) {
                        isCalling = false;
                    } else {
                        isCalling = false;
                    }
                }
            } else {
                isOnline = false;
                isCalling = false;
            }
            helper.setImageResource(R.id.item_group_members_userImage,
                    HeadIconUtil.getHeadIconRes(4, 1, isOnline, isCalling));
        }

        helper.setVisible(R.id.item_group_members_checkbox, editable);
        // Checkmarks appear only in edit mode, even if uids are still in the list.
        if (editable && selectedUids.contains(uid)) {
            helper.setChecked(R.id.item_group_members_checkbox, true);
        } else {
            helper.setChecked(R.id.item_group_members_checkbox, false);
        }

        helper.setOnCheckedChangeListener(R.id.item_group_members_checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The setChecked calls above can fire the listener left from an earlier bind of
                // this recycled row; the isPressed check makes sure only a user's tap changes the
                // selection.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        selectedUids.add(uid);
                    } else {
                        if (selectedUids.contains(uid)) {
                            // Removal goes by index because passing the Integer uid as an int to
                            // remove would be treated as a position.
                            int index = selectedUids.indexOf(uid);
                            selectedUids.remove(index);
                        }
                    }
                }
            }
        });

    }

    public void setCallStatus(CallInfo callStatus) {
        this.callStatus = callStatus;
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (!editable) {//不可编辑
            if (selectedUids != null) {
                selectedUids.clear();
            }
        }
        notifyDataSetChanged();
    }
}
