package com.fenvoza.ychat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvoza.ychat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolbar_tv_title)).getText().toString();
    }

    private static final Intent PLAIN = new Intent(RuntimeEnvironment.getApplication(), Activity.class);

    @Test
    public void mainScreenHasItsTalkPanel() {
        assertNotNull(open(MainActivity.class, PLAIN).findViewById(R.id.myprogress));
    }

    @Test
    public void menuScreenOpens() {
        assertEquals("菜单", title(open(MenuActivity.class, PLAIN)));
    }

    @Test
    public void groupScreenOpens() {
        assertEquals("群组", title(open(GroupActivity.class, PLAIN)));
    }

    @Test
    public void memberScreensOpen() {
        assertEquals("全员", title(open(Members_Total_Activity.class, PLAIN)));
        Intent group = new Intent(PLAIN).putExtra("title", "调度组").putExtra("gid", 1);
        assertEquals("调度组", title(open(Members_Group_Activity.class, group)));
    }

    @Test
    public void callScreensOpen() {
        Intent call = new Intent(PLAIN).putIntegerArrayListExtra("uidList", new ArrayList<>(Arrays.asList(1002)));
        CallActivity callScreen = open(CallActivity.class, call);
        assertEquals("临时呼叫", ((TextView) callScreen.findViewById(R.id.call_text_groupName)).getText().toString());
        assertEquals("临时呼叫成员", title(open(Members_Call_Activity.class, call)));
    }

    @Test
    public void callLogScreenOpens() {
        assertEquals("通话记录", title(open(CallLogActivity.class, PLAIN)));
    }

    @Test
    public void settingScreensOpen() {
        assertEquals("设置", title(open(SettingActivity.class, PLAIN)));
        assertEquals("账号管理", title(open(Setting_Account_Activity.class, PLAIN)));
        assertNotNull(open(Setting_GPS_Activity.class, PLAIN).findViewById(R.id.ui_activity_setting_gps_cb_switch));
        assertEquals("关于", title(open(AboutActivity.class, PLAIN)));
    }
}
