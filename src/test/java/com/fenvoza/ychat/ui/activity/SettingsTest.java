/*
 * Settings screens with alice logged in on the fixed ports 2074 and 2075. Each switch tap must
 * flip its value in ConfigManager, exit must end with status 0 and log alice out at the server,
 * and saved accounts must be deletable by swipe, switchable by long press and able to log out. The
 * GPS screen must show its on and off state, show a simulated fix, and see that fix acknowledged
 * through MessageCodec's result subject.
 */
package com.fenvoza.ychat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvoza.ychat.Await;
import com.fenvoza.ychat.Peer;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.api.MessageCodec;
import com.fenvoza.ychat.db.ConfigManager;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.table.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        // saved accounts log in on the default ports
        server = new StandInServer("stubs/server.txt", "127.0.0.1", 2074, 2075);
        Peer.logInApp(server, "alice");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Pressed, clicked and released, as a finger would do it. It is used for the switches and the
     * GPS checkbox.
     */
    private static void tap(View box) {
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    @Test
    public void theSwitchesAreSavedAboutOpensAndExitLogsOutAndStopsTheApp() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The starting values are read first, so the test holds whatever was saved before. Each
        // tap must invert its value.
        boolean reboot = ConfigManager.getInstance().isAutoOnReboot();
        boolean wake = ConfigManager.getInstance().isKeepAwake();
        boolean speaker = ConfigManager.getInstance().isSpeakerMode();
        tap(settings.findViewById(R.id.ui_activity_setting_reboot));
        tap(settings.findViewById(R.id.ui_activity_setting_wake));
        tap(settings.findViewById(R.id.ui_activity_setting_speakermode));
        assertEquals(!reboot, ConfigManager.getInstance().isAutoOnReboot());
        assertEquals(!wake, ConfigManager.getInstance().isKeepAwake());
        assertEquals(!speaker, ConfigManager.getInstance().isSpeakerMode());

        settings.findViewById(R.id.ui_activity_setting_about_root).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The exit click runs inside Await.exitStatus, and the status it yields must be 0.
        assertEquals(0, Await.exitStatus(() -> settings.findViewById(R.id.ui_activity_setting_exit).performClick()));
        assertTrue(settings.isFinishing());
        // Gives the logout time to reach the server. After that, a push to alice has no one to go
        // to.
        Thread.sleep(300);
        assertFalse("logged out at the server", server.push("groups", "alice"));
    }

    @Test
    public void savedAccountsAreListedDeletedSwitchedAndLoggedOut() throws Exception {
        // Three saved logins on the same server, with alice saved last.
        DBManager.getInstance().saveLoginInfo("127.0.0.1", "carol", "123456", false);
        DBManager.getInstance().saveLoginInfo("127.0.0.1", "bob", "123456", false);
        DBManager.getInstance().saveLoginInfo("127.0.0.1", "alice", "123456", true);
        Setting_Account_Activity accounts = Robolectric.buildActivity(Setting_Account_Activity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.ui_activity_setting_account_rv_account_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        assertEquals(3, adapter.getData().size());
        GroupsAndMembersTest.laidOut(list);

        // Rows are found by name because the list order is not asserted. If the name is missing,
        // the loop runs past the end and getItem throws.
        int carol = 0;
        while (!"carol".equals(((Login) adapter.getItem(carol)).getName())) carol++;
        // The swipe deletes carol from the database as well as from the list, which leaves 2.
        GroupsAndMembersTest.swipeAway(list, carol);
        assertEquals(2, DBManager.getInstance().getAllLogins().size());

        // bob is looked up again because removing carol may have shifted the positions.
        int bob = 0;
        while (!"bob".equals(((Login) adapter.getItem(bob)).getName())) bob++;
        // A long press switches accounts: the accounts screen starts LaunchActivity, which goes on
        // to MainActivity logged in as bob.
        list.findViewHolderForAdapterPosition(bob).itemView.performLongClick();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, Await.started(accounts, LaunchActivity.class)).setup().get();
        Await.started(launch, MainActivity.class);
        assertEquals("bob", DataManager.selfUser.getName());

        // A new accounts screen. Its red button logs out, opens login and turns automatic login
        // off.
        accounts = Robolectric.buildActivity(Setting_Account_Activity.class).setup().get();
        accounts.findViewById(R.id.item_btn_red_btn).performClick();
        Await.started(accounts, LoginActivity.class);
        assertFalse(ConfigManager.getInstance().isAutoLogin());
    }

    @Test
    public void theGpsScreenShowsTheStateAndLastFixAndTheFixIsReported() throws Exception {
        // The GPS provider is enabled and fine location is granted, so the screen can turn
        // location on.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<Integer> codes = new CopyOnWriteArrayList<>();
        // Collects every result code MessageCodec reports. The report of the fix counts as
        // acknowledged once 50100 arrives.
        MessageCodec.getInstance().getResultSubject().subscribe(codes::add);
        Setting_GPS_Activity gps = Robolectric.buildActivity(Setting_GPS_Activity.class).setup().get();
        TextView state = gps.findViewById(R.id.ui_activity_setting_gps_tv_state);
        CheckBox onOff = gps.findViewById(R.id.ui_activity_setting_gps_cb_switch);
        // The switch is forced off first, whatever its saved state, so each tap has a known result
        // and the state text changes between its two labels.
        if (onOff.isChecked()) tap(onOff);
        assertEquals("关闭", state.getText().toString());
        tap(onOff);
        assertEquals("正常", state.getText().toString());

        // A fix stamped with the current time. The screen must show its longitude as "121.5".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        TextView longitude = gps.findViewById(R.id.ui_activity_setting_gps_tv_longitude);
        Await.until("fix shown", 3000, () -> "121.5".equals(longitude.getText().toString()));
        Await.until("fix reported and acknowledged", 3000, () -> codes.contains(50100));
    }
}
