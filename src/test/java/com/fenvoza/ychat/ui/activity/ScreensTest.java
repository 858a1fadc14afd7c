/*
 * Checks screen navigation without a server. Buttons on the main screen and rows on the menu must
 * start the expected activities, the call-members and about screens must show their toolbar
 * titles, and login must show a rule toast and start nothing when a field is empty or too long.
 */
package com.fenvoza.ychat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.db.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Runs the full create, start and resume lifecycle with the given intent and returns the
     * activity.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolbar_tv_title)).getText().toString();
    }

    /**
     * An intent without extras, shared by screens that need none. It is static, so it is built
     * once from the Robolectric application.
     */
    private static final Intent PLAIN = new Intent(RuntimeEnvironment.getApplication(), Activity.class);

    /**
     * Takes the oldest activity that from has not yet reported. Each click is checked right after
     * it, so the queue order matches. If nothing was started, the call throws.
     */
    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMainScreenAndTheMenuOpenTheirScreens() {
        MainActivity main = open(MainActivity.class, PLAIN);
        main.findViewById(R.id.btn_group_members).performClick();
        assertEquals(Members_Group_Activity.class.getName(), opened(main));
        main.findViewById(R.id.btn_menu).performClick();
        assertEquals(MenuActivity.class.getName(), opened(main));
        main.findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingActivity.class.getName(), opened(main));

        MenuActivity menu = open(MenuActivity.class, PLAIN);
        assertEquals("菜单", title(menu));
        // rows and screens are paired by index, so they must keep the same length and order.
        int[] rows = {R.id.ll_group, R.id.ll_all, R.id.ll_calllog, R.id.ll_setting};
        Class<?>[] screens = {GroupActivity.class, Members_Total_Activity.class, CallLogActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), opened(menu));
        }
    }

    @Test
    public void theCallsMembersAndTheAboutPageOpen() {
        // Members_Call_Activity reads a uidList extra, here holding only 1002.
        Intent call = new Intent(PLAIN).putIntegerArrayListExtra("uidList", new ArrayList<>(Arrays.asList(1002)));
        assertEquals("临时呼叫成员", title(open(Members_Call_Activity.class, call)));
        assertEquals("关于", title(open(AboutActivity.class, PLAIN)));
    }

    @Test
    public void theLoginScreenRefusesAnEmptyOrTooLongField() {
        // The server address is set first, so only the fields under test are wrong.
        ConfigManager.getInstance().setIp("127.0.0.1");
        LoginActivity login = open(LoginActivity.class, PLAIN);
        // Each entry is username, password and the expected toast: first an empty username, then a
        // 21-character password.
        String[][] fields = {{"", "123456", "账号不符合规则"}, {"alice", "123456789012345678901", "密码不符合规则"}};
        for (String[] field : fields) {
            ((EditText) login.findViewById(R.id.et_username)).setText(field[0]);
            ((EditText) login.findViewById(R.id.et_password)).setText(field[1]);
            login.findViewById(R.id.login_btn_login).performClick();
            assertEquals(field[2], ShadowToast.getTextOfLatestToast());
        }
        // Neither attempt started an activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
