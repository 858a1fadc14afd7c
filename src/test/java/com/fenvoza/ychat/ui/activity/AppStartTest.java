/*
 * Walks the app from LaunchActivity through LoginActivity to MainActivity the way a user would. It
 * sets the server IP in the dialog, logs in as alice and waits for the group title, printing each
 * screen's visible texts on the way. It uses a StandInServer on the fixed ports, or one already
 * running there.
 */
package com.fenvoza.ychat.ui.activity;

import com.fenvoza.ychat.Await;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoza.ychat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The start: the app as the launcher opens it, against the stand-in server on 127.0.0.1, each
 * screen it reaches printed with its texts. Runs as a test (mvn test -Dtest=AppStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Prints the screen's class name followed by every visible, non-empty text in its view tree.
     */
    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + screen.getClass().getSimpleName() + ":" + texts);
    }

    /**
     * Walks the view tree depth first, so texts print in layout order. Buttons and EditTexts are
     * TextViews too, so their texts are included.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" «").append(((TextView) view).getText()).append('»');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void launchLoginWithTheServerIpSettingAndReachTheMainScreen() throws Exception {
        // the server started by the README's command, or one of its own when none runs
        StandInServer server = null;
        // Binding 2074/2075 fails with BindException when another server already holds them;
        // server then stays null and that server is used.
        try {
            server = new StandInServer("stubs/server.txt", "127.0.0.1", 2074, 2075);
        } catch (java.net.BindException e) {
            System.out.println("[start] using the stand-in server already on 127.0.0.1:2074");
        }
        try {
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            print(launch);
            // The intent LaunchActivity started is taken from it, so LoginActivity gets the same
            // extras.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Await.started(launch, LoginActivity.class)).setup().get();
            print(login);

            // The info button opens the IP dialog, which getLatestDialog then picks up.
            login.findViewById(R.id.login_btn_info).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.dialog_setip_et_ip)).setText("127.0.0.1");
            ((Button) dialog.findViewById(R.id.dialog_setip_btn_ok)).performClick();
            ((EditText) login.findViewById(R.id.et_username)).setText("alice");
            ((EditText) login.findViewById(R.id.et_password)).setText("123456");
            login.findViewById(R.id.login_btn_login).performClick();

            // MainActivity is built from the intent the login click started, so it only exists
            // once the login went through.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, Await.started(login, MainActivity.class)).setup().get();
            Button group = main.findViewById(R.id.main_btn_groupList);
            // The group button's text is filled in after the group data arrives, so it is polled
            // for up to 3 s.
            Await.until("group title", 3000, () -> "调度组".equals(group.getText().toString()));
            print(main);
            assertNotNull(main.findViewById(R.id.myprogress));
        } finally {
            // Only a server this test started is stopped; one that was already running is left
            // alone.
            if (server != null) server.stop();
        }
    }
}
