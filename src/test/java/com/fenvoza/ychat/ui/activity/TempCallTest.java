/*
 * Temporary call flows between alice, the app, and bob as a Peer with uid 1002, on a new
 * StandInServer per test. MainActivity is kept open because calls start CallActivity from it.
 * Tests pick members and call, hang up, receive a call, and replay or delete saved call logs.
 * savedLogs waits for LitePal's asynchronous query so the tests can check what was stored under
 * the current server address and account.
 */
package com.fenvoza.ychat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvoza.ychat.Await;
import com.fenvoza.ychat.Peer;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.protobuf.Call;
import com.fenvoza.ychat.model.protobuf.TempCallArrived;
import com.fenvoza.ychat.model.protobuf_other.LitePalList;
import com.fenvoza.ychat.model.table.CallLog;
import com.fenvoza.ychat.model.table.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TempCallTest {
    private StandInServer server;
    private Peer bob;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        server = new StandInServer("stubs/server.txt", "127.0.0.1", 0, 0);
        bob = new Peer(server, "bob", 1002);
        Peer.logInApp(server, "alice");
        // Calls made or received start CallActivity from this activity, so it must exist before
        // any call.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        // bob is closed before the server that he is connected to.
        bob.close();
        server.stop();
    }

    /**
     * The query runs asynchronously. Its callback copies the rows and sets found, and the test
     * waits up to 3 s for that. Both holders are thread-safe because the callback may run on
     * another thread.
     */
    private List<CallLog> savedLogs() throws InterruptedException {
        List<CallLog> logs = new CopyOnWriteArrayList<>();
        AtomicBoolean found = new AtomicBoolean();
        DBManager.getInstance().findCallLogsAsync(DataManager.serverIp, DataManager.account, new org.litepal.crud.callback.FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                for (T log : list) logs.add((CallLog) log);
                found.set(true);
            }
        });
        Await.until("logs read", 3000, found::get);
        return logs;
    }

    @Test
    public void choosingAMemberAndCallingOpensTheCallAndHangingUpLogsItAndReturnsToTheGroup() throws Exception {
        // The extras that a group row would pass: the title and gid 1.
        Intent intent = new Intent().putExtra("title", "调度组").putExtra("gid", 1);
        Members_Group_Activity members = Robolectric.buildActivity(Members_Group_Activity.class, intent).setup().get();
        RecyclerView list = members.findViewById(R.id.ui_activity_common_rv);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        Await.until("members", 3000, () -> adapter.getData().size() == 3);
        // The call button puts the rows into selection mode with checkboxes. bob's row is then
        // found by uid.
        members.findViewById(R.id.ui_activity_common_members_btn_call).performClick();
        int row = 0;
        while (((Users) adapter.getItem(row)).getUid() != 1002) row++;
        CheckBox box = GroupsAndMembersTest.laidOut(list).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_group_members_checkbox);
        box.setPressed(true);
        box.performClick();
        members.findViewById(R.id.ui_activity_common_members_btn_true).performClick();

        // bob must receive CC, which decodes as TempCallArrived naming alice as the caller.
        assertEquals("alice", TempCallArrived.ADAPTER.decode(bob.await("CC", 3000)).calling_name);
        // Only bob, uid 1002, was picked, so the call screen must carry only his uid.
        Intent opened = Await.started(main, CallActivity.class);
        assertEquals(Arrays.asList(1002), opened.getIntegerArrayListExtra("uidList"));
        CallActivity call = Robolectric.buildActivity(CallActivity.class, opened).setup().get();
        // Gives the call screen time to settle before the hang-up click.
        Thread.sleep(300);
        call.findViewById(R.id.call_btn_hangup).performClick();

        // Hanging up sends CA to bob, restores the group name and saves one log named after the
        // single member.
        bob.await("CA", 3000);
        Await.until("back in the group", 3000, () -> "调度组".equals(DataManager.currentGroupName));
        List<CallLog> logs = savedLogs();
        assertEquals(1, logs.size());
        assertEquals("(1) bob", logs.get(0).getLog_name());
    }

    @Test
    public void theCalleeSeesTheCallersName() throws Exception {
        // bob calls alice (uid 1001) with message 09, and alice's main screen must open the call
        // showing bob.
        bob.send(new Call.Builder().uid(Arrays.asList(1001)).build(), "09");
        CallActivity call = Robolectric.buildActivity(CallActivity.class, Await.started(main, CallActivity.class)).setup().get();
        assertEquals("bob", ((TextView) call.findViewById(R.id.call_text_groupName)).getText().toString());
    }

    /**
     * Builds a log of type 1 whose count and name come from the number of uids, with the uids
     * encoded as a LitePalList. For example, log(2000, 1002, 1003) gives count 2, name "(2)" and
     * timestamp 2000.
     */
    private static CallLog log(long timestamp, Integer... uids) {
        CallLog log = new CallLog();
        log.setTimestamp(timestamp);
        log.setType(1);
        log.setCount(uids.length);
        log.setLog_name("(" + uids.length + ")");
        log.setUserList(new LitePalList.Builder().uidList(Arrays.asList(uids)).build().encode());
        return log;
    }

    @Test
    public void theCallLogListsNewestFirstSwipeDeletesTheRowTapShowsMembersAndCallsAgain() throws Exception {
        // Two logs under the current server and account. The newer one, timestamp 2000, must be
        // listed first.
        DBManager.getInstance().saveCallLog(DataManager.serverIp, DataManager.account, log(1000, 1002));
        DBManager.getInstance().saveCallLog(DataManager.serverIp, DataManager.account, log(2000, 1002, 1003));
        CallLogActivity screen = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.ui_activity_common_rv);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        Await.until("logs", 3000, () -> adapter.getData().size() == 2);
        assertEquals(2000, ((CallLog) adapter.getItem(0)).getTimestamp());
        GroupsAndMembersTest.laidOut(list);

        // Tapping the newer row opens the member list with both of its uids.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent members = shadowOf(screen).getNextStartedActivity();
        assertEquals(Arrays.asList(1002, 1003), members.getIntegerArrayListExtra("uidList"));

        // The second row is the older, bob-only log. Its PTT button calls again, so bob receives
        // CC.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_callLog_ptt).performClick();
        bob.await("CC", 3000);

        // Swiping row 0 deletes the newer log from the store, leaving only the one with timestamp
        // 1000.
        GroupsAndMembersTest.swipeAway(list, 0);
        List<CallLog> left = savedLogs();
        assertEquals(1, left.size());
        assertEquals(1000, left.get(0).getTimestamp());
    }
}
