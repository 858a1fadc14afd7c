/*
 * Builds an automatic Login from a device serial number. buildLogin reads the serials from
 * SerialNumberProvider and picks one of the first three. It cuts an eight-character name from that
 * serial with extractSegment, then fills a Login with the name and a fixed password and server
 * address. It returns null whenever no usable name results.
 */
package com.fenvoza.ychat.manager;

import android.text.TextUtils;

import com.fenvoza.ychat.base.util.device.SerialNumberProvider;
import com.fenvoza.ychat.model.table.Login;

import java.util.List;

public class LoginHelper {

    private static LoginHelper instance = new LoginHelper();

    private LoginHelper() {
    }

    public static LoginHelper getInstance() {
        return instance;
    }


    /**
     * Takes the characters at indexes 6 through 13. Example: a 20-character serial yields 8
     * characters, while a 13-character one yields an empty name.
     */
    private static String extractSegment(String v) {
        return !TextUtils.isEmpty(v) && v.length() >= 14 ? v.substring(6, 14) : "";
    }

    public Login buildLogin() {


        List<String> serials = SerialNumberProvider.getSerials();

        String name = "";
        if (serials != null && serials.size() > 0) {
            int size = serials.size();
            if (1 == size) {
                String s0 = serials.get(0);
                if (!TextUtils.isEmpty(s0)) {
                    name = extractSegment(s0);
                }
            } else if (2 == size) {
                String s0 = serials.get(0);
                String s1 = serials.get(1);
                // If either serial is null the name stays empty and the method returns null. On
                // equal lengths the first serial is used.
                if (s0 != null && s1 != null) {
                    if (s1.length() > s0.length()) {
                        name = extractSegment(s1);
                    } else {
                        name = extractSegment(s0);
                    }
                }
            } else if (size >= 3) {
                String s0 = serials.get(0);
                String s1 = serials.get(1);
                String s2 = serials.get(2);
                if (s0 != null && s1 != null && s2 != null) {
                    // The second or third serial wins only when it is strictly longer than both
                    // others. Example: lengths 5, 10 and 10 fall through to the first serial.
                    // Serials past the third are ignored.
                    if (s1.length() > s0.length() && s1.length() > s2.length()) {
                        name = extractSegment(s1);
                    } else if (s2.length() > s0.length() && s2.length() > s1.length()) {
                        name = extractSegment(s2);
                    } else {
                        name = extractSegment(s0);
                    }
                }
            }
            // An empty name, for example one cut from a serial shorter than 14 characters, makes
            // the method return null.
            if (!TextUtils.isEmpty(name)) {
                Login login = new Login();
                login.setName(name);
                login.setPsw("PASSWORD_PLACEHOLDER");
                login.setIp("203.0.113.10");
                login.setAuto(true);
                return login;
            }
        }
        return null;
    }
}
