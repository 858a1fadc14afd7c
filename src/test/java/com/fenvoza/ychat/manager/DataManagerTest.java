/*
 * Checks that postAllGroupsAndMembersAndSave writes every member of the groups it is given to the
 * database under DataManager's current server and account.
 */
package com.fenvoza.ychat.manager;

import com.fenvoza.ychat.Await;
import static org.junit.Assert.assertEquals;


import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.model.protobuf.GroupMembers;
import com.fenvoza.ychat.model.protobuf.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.callback.CountCallback;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    @Test
    public void allMembersAreCachedWhereTheMemberScreensReadThem() throws Exception {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        DBManager.getInstance().initDatabase();
        // The count below uses these same static values, so the save and the query share one key.
        DataManager.serverIp = "127.0.0.1";
        DataManager.account = "alice";
        DataManager.password = "secret";
        User bob = new User.Builder().uid(5).name("bob").online(true).usr_attri(0).build();
        // carol is offline, yet she is still counted, so offline members are saved as well.
        User carol = new User.Builder().uid(6).name("carol").online(false).usr_attri(0).build();
        GroupMembers members = new GroupMembers.Builder().gid(1).members(Arrays.asList(bob, carol)).build();

        // This is the only call whose effect is checked; the count is read through DBManager
        // afterwards.
        DataManager.getInstance().postAllGroupsAndMembersAndSave(Arrays.asList(members));

        AtomicReference<Integer> count = new AtomicReference<>();
        DBManager.getInstance().countUsersAsync(DataManager.serverIp, DataManager.account, new CountCallback() {
            @Override
            public void onFinish(int n) {
                count.set(n);
            }
        });
        Await.until("no count", 3000, () -> count.get() != null);
        // 2 matches both members of group 1.
        assertEquals(Integer.valueOf(2), count.get());
    }
}
