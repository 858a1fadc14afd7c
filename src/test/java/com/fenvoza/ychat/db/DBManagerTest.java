/*
 * Exercises DBManager on a LitePal database. Members and stars are kept per server and account, a
 * large member list is saved once, call logs come back in order and can be deleted, and saving or
 * deleting logins behaves as the assertions show. The helpers turn the callback queries into
 * blocking calls by waiting until an AtomicReference is filled.
 */
package com.fenvoza.ychat.db;

import com.fenvoza.ychat.Await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvoza.ychat.model.table.CallLog;
import com.fenvoza.ychat.model.table.Login;
import com.fenvoza.ychat.model.table.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.callback.CountCallback;
import org.litepal.crud.callback.FindMultiCallback;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private final DBManager db = DBManager.getInstance();

    @Before
    public void setUp() {
        // LitePal is initialized and the database set up before every test, so each test can query
        // at once.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        db.initDatabase();
    }

    /**
     * Polls until a callback stores a result. null means no result yet, so a callback must not
     * deliver null, or this waits for the full five seconds and fails.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        Await.until("no callback", 5000, () -> result.get() != null);
        return result.get();
    }

    /**
     * Blocks until countUsersAsync reports the number of stored members for this server and
     * account.
     */
    private int count(String ip, String name) throws InterruptedException {
        AtomicReference<Integer> count = new AtomicReference<>();
        db.countUsersAsync(ip, name, new CountCallback() {
            @Override
            public void onFinish(int n) {
                count.set(n);
            }
        });
        return await(count);
    }

    /**
     * Both queries share one FindMultiCallback; callLogs chooses between call logs and starred
     * members.
     */
    private List<?> find(boolean callLogs, String ip, String name) throws InterruptedException {
        AtomicReference<List<?>> found = new AtomicReference<>();
        FindMultiCallback callback = new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                found.set(t);
            }
        };
        if (callLogs) {
            db.findCallLogsAsync(ip, name, callback);
        } else {
            db.findStarUsersAsync(ip, name, callback);
        }
        return await(found);
    }

    /**
     * Every test member is online; only uid and name vary.
     */
    private static Users user(int uid, String name) {
        Users u = new Users();
        u.setUid(uid);
        u.setName(name);
        u.setOnLine(true);
        return u;
    }

    @Test
    public void membersAreKeptPerServerAndAccountAndStarredComeFirst() throws Exception {
        db.replaceAllMembers("127.0.0.1", "alice", Arrays.asList(user(1, "alice"), user(2, "bob"), user(3, "carol")));
        db.setStarUsers("127.0.0.1", "alice", Arrays.asList(3), true);
        // The sleep and the main-looper idle let work left by the two calls finish and any
        // main-thread posts run before the read.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // carol was stored last but comes back first, with isStar 1, after being starred.
        List<?> users = find(false, "127.0.0.1", "alice");
        assertEquals(3, users.size());
        Users first = (Users) users.get(0);
        assertEquals(3, first.getUid());
        assertEquals("carol", first.getName());
        assertEquals(1, first.getIsStar());
        // The same server under account bob has none of alice's members.
        assertEquals(0, count("127.0.0.1", "bob"));
    }

    @Test
    public void aLargeMemberListIsSavedOnceInSlices() throws Exception {
        List<Users> users = new ArrayList<>();
        for (int uid = 1; uid <= 6001; uid++) {
            users.add(user(uid, "u" + uid));
        }
        db.replaceAllMembers("127.0.0.1", "big", users);
        int n = 0;
        // Polls up to 100 times, 50 ms apart (about 5 s), until all 6001 rows are counted.
        for (int i = 0; i < 100 && n < 6001; i++) {
            Thread.sleep(50);
            n = count("127.0.0.1", "big");
        }
        // Counting again after a pause would catch a second save, which would push the total above
        // 6001.
        Thread.sleep(300);
        assertEquals(6001, count("127.0.0.1", "big"));
    }

    @Test
    public void callLogsComeNewestFirstAndDeleteRemovesTheOneGiven() throws Exception {
        // Saved out of time order (1000, 3000, 2000), so the query's sort order is what puts them
        // in order.
        for (long time : new long[]{1000L, 3000L, 2000L}) {
            CallLog log = new CallLog();
            log.setTimestamp(time);
            log.setLog_name("call " + time);
            db.saveCallLog("127.0.0.1", "alice", log);
        }
        List<?> logs = find(true, "127.0.0.1", "alice");
        assertEquals(3000L, ((CallLog) logs.get(0)).getTimestamp());
        assertEquals(1000L, ((CallLog) logs.get(2)).getTimestamp());

        // Index 1 of the newest-first list is the 2000 entry, so 3000 and 1000 remain.
        db.deleteCallLog("127.0.0.1", "alice", (CallLog) logs.get(1));
        logs = find(true, "127.0.0.1", "alice");
        assertEquals(2, logs.size());
        assertEquals("call 3000", ((CallLog) logs.get(0)).getLog_name());
        assertEquals("call 1000", ((CallLog) logs.get(1)).getLog_name());
    }

    @Test
    public void theLastSavedLoginIsTheOnlyAutoLoginAndDeleteDropsItsData() throws Exception {
        db.saveLoginInfo("127.0.0.1", "alice", "pw1", true);
        db.saveLoginInfo("127.0.0.1", "bob", "pw2", true);
        // Both logins asked for auto-login, and bob's, saved last, is the one returned.
        Login auto = db.findAutoLogin();
        assertEquals("bob", auto.getName());
        // Saving alice again replaces her row instead of adding one, so there are still 2 logins,
        // and her password is now pw3.
        db.saveLoginInfo("127.0.0.1", "alice", "pw3", false);
        assertEquals(2, db.getAllLogins().size());
        assertEquals("pw3", db.getLoginInfo("127.0.0.1", "alice").getPsw());

        db.replaceAllMembers("127.0.0.1", "bob", Arrays.asList(user(7, "bob")));
        // Deleting bob's login also removes the members stored under his account, as the count of
        // 0 shows.
        db.deleteLoginInfo("127.0.0.1", "bob");
        assertNull(db.getLoginInfo("127.0.0.1", "bob"));
        assertEquals(0, count("127.0.0.1", "bob"));
    }
}
