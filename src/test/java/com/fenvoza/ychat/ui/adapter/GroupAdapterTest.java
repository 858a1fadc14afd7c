/*
 * Binds GroupAdapter rows by hand, without a RecyclerView. Each row must show the group's name and
 * member count, and the row whose name equals DataManager.currentGroupName must get the _p variant
 * of the group icon.
 */
package com.fenvoza.ychat.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.info.GroupItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroupAdapterTest {

    @Test
    public void aGroupRowShowsItsNameAndMemberCountAndMarksTheCurrentGroup() {
        // The third constructor argument is the member count: the Ops row must show "12".
        GroupAdapter adapter = new GroupAdapter(R.layout.item_group,
                Arrays.asList(new GroupItem(1, "Ops", 12, 1), new GroupItem(2, "Sales", 3, 1)));
        // A shared static. Setting it to the second group's name marks that row as current.
        DataManager.currentGroupName = "Sales";
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        int[] icons = new int[2];
        for (int i = 0; i < 2; i++) {
            // Each view holder is created and bound directly, using the adapter's own view type
            // for the position.
            BaseViewHolder holder = (BaseViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            if (i == 0) {
                assertEquals("Ops", ((TextView) holder.getView(R.id.item_group_groupName)).getText().toString());
                assertEquals("12", ((TextView) holder.getView(R.id.item_group_groupNumber)).getText().toString());
            }
            // The shadow records which drawable resource each icon was created from.
            icons[i] = shadowOf(((ImageView) holder.getView(R.id.item_group_headImage)).getDrawable()).getCreatedFromResId();
        }
        assertEquals(R.drawable.head_group_online, icons[0]);
        assertEquals(R.drawable.head_group_online_p, icons[1]);
    }
}
