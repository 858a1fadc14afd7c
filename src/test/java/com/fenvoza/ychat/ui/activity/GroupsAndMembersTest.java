/*
 * Drives the group and member screens against a StandInServer loaded from stubs/server.txt, with
 * alice logged in before each test and the server stopped after it. Each test builds an activity,
 * polls for up to five seconds until the adapter data or the title has arrived from the server,
 * and then clicks rows the way a user would. The static helpers laidOut and swipeAway are shared
 * with the other screen tests: one makes RecyclerView rows exist, the other ends a swipe without a
 * real gesture. The last test opens a second activity to check what the store kept after a star
 * choice.
 */
package com.fenvoza.ychat.ui.activity;

import com.fenvoza.ychat.Await;
import com.fenvoza.ychat.Peer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.model.info.GroupItem;
import com.fenvoza.ychat.model.table.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GroupsAndMembersTest {
    private StandInServer server;

    /**
     * All waits here share one 5000 ms limit, so a slow server reply fails the test by timeout
     * rather than hanging it.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        Await.until(what, 5000, done);
    }

    @Before
    public void logIn() throws Exception {
        // A new server for every test, made before logInApp, which needs it as the server to log
        // alice into.
        server = new StandInServer("stubs/server.txt", "127.0.0.1", 0, 0);
        Peer.logInApp(server, "alice");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /** The list measured and laid out on an 800 x 1200 screen, so its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView that has never been measured and laid out has no child views, so
        // findViewHolderForAdapterPosition returns null. The exact 800 x 1200 specs give enough
        // room for the rows the tests touch.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        return list;
    }

    /** Ends a swipe of the laid-out row as the list's ItemTouchHelper does. */
    static void swipeAway(RecyclerView list, int position) throws ReflectiveOperationException {
        // ItemTouchHelper attaches itself to the list as an item decoration, so the list's first
        // decoration is taken to be the helper, and its private callback is read by reflection.
        // Calling onSwiped with START runs the app's swipe handler directly. The row at position
        // must already be laid out, or the view holder passed in is null.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0))).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.START);
    }

    @Test
    public void theMainScreensGroupListSwitchesTheGroupAndTheTitleFollows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button title = main.findViewById(R.id.main_btn_groupList);
        // The title must first show the current group from the server; clicking earlier would open
        // an empty popup.
        await("title", () -> "调度组".equals(title.getText().toString()));
        title.performClick();
        // Clicking the title shows a PopupWindow, and the shadow application keeps the most recent
        // one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = laidOut((RecyclerView) popup.getContentView().findViewById(R.id.common_list_rv));
        // Position 1 is the second group, so the title is expected to change to that group's name.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        await("switched", () -> "巡逻组".equals(title.getText().toString()));
    }

    @Test
    public void theGroupScreenListsGroupsWithCountsAndOpensAGroupsMembers() throws Exception {
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.ui_activity_common_rv);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The stub serves two groups, and the first has three members. That count is checked again
        // against the member list below.
        await("groups", () -> adapter.getData().size() == 2);
        GroupItem first = (GroupItem) adapter.getItem(0);
        assertEquals("调度组", first.name);
        assertEquals(3, first.memberCount);
        // The click starts an activity. Its intent is passed on to Members_Group_Activity so that
        // screen opens the same group.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(groups).getNextStartedActivity();

        Members_Group_Activity members = Robolectric.buildActivity(Members_Group_Activity.class, intent).setup().get();
        BaseQuickAdapter memberAdapter = (BaseQuickAdapter) ((RecyclerView) members.findViewById(R.id.ui_activity_common_rv)).getAdapter();
        await("members", () -> memberAdapter.getData().size() == 3);
        Users firstMember = (Users) memberAdapter.getItem(0);
        assertEquals("alice", firstMember.getName());
        assertTrue(firstMember.isOnLine());
    }

    /**
     * Every adapter item is cast to Users, so this only works on member lists.
     */
    private static List<String> names(BaseQuickAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Object user : adapter.getData()) names.add(((Users) user).getName());
        return names;
    }

    @Test
    public void allMembersShowTheirOnlineStateAndStarredMembersComeFirst() throws Exception {
        Members_Total_Activity all = Robolectric.buildActivity(Members_Total_Activity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.ui_activity_common_rv);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        await("all members", () -> adapter.getData().size() == 4);
        // carol comes last at first and is the only one shown offline.
        assertEquals(Arrays.asList("alice", "bob", "dave", "carol"), names(adapter));
        assertTrue(((Users) adapter.getItem(0)).isOnLine());
        assertFalse(((Users) adapter.getItem(3)).isOnLine());

        // The star button puts the rows into selection mode, where each row shows a checkbox.
        all.findViewById(R.id.ui_activity_common_members_btn_star).performClick();
        CheckBox carol = laidOut(list).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_group_members_checkbox);
        // The row is marked pressed before the click, as a finger would leave it.
        carol.setPressed(true);
        carol.performClick();
        all.findViewById(R.id.ui_activity_common_members_btn_true).performClick();

        // A new activity reloads the members from the store. carol now comes right after alice and
        // before bob and dave, even though she is offline.
        Members_Total_Activity again = Robolectric.buildActivity(Members_Total_Activity.class).setup().get();
        BaseQuickAdapter starred = (BaseQuickAdapter) ((RecyclerView) again.findViewById(R.id.ui_activity_common_rv)).getAdapter();
        await("members from the store", () -> starred.getData().size() == 4);
        assertEquals(Arrays.asList("alice", "carol", "bob", "dave"), names(starred));
    }
}
