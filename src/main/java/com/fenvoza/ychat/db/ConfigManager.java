/*
 * Reads and writes app settings (server address, auto-login, GPS reporting, start on reboot,
 * keep-awake, speaker mode) in a preferences store named "config" through one shared instance.
 * initStore must be called before any getter or setter, because store stays null until then.
 */
package com.fenvoza.ychat.db;

import android.text.TextUtils;

import com.fenvoza.ychat.base.util.properties.SharedPrefsHelper;

public class ConfigManager {
    private static ConfigManager instance = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public void setIp(String ip) {
        // Null or empty addresses are ignored, leaving the earlier or default value in place.
        if (!TextUtils.isEmpty(ip))
            store.putString("IP", ip);
    }

    public void setAutoLogin(boolean autoLogin) {
        store.putBoolean("AutoLogin", autoLogin);
    }

    public void initStore() {
        store = new SharedPrefsHelper("config");
    }

    public void setReportGps(boolean isReport) {
        store.putBoolean("ReportGPS", isReport);
    }

    public void setAutoOnReboot(boolean autoOnReboot) {
        store.putBoolean("autoOnReboot", autoOnReboot);
    }

    public boolean isAutoLogin() {
       // Defaults to true when never set, as do GPS reporting and start on reboot; keep-awake and
       // speaker mode default to false.
       return store.getBoolean("AutoLogin", true);
    }

    public String getIp() {
        return store.getString("IP", "203.0.113.10");
    }

    public void setKeepAwake(boolean keepAwake) {
        // Setter and getter both use the key "keepWeak", so renaming it in one place would lose
        // the stored value.
        store.putBoolean("keepWeak", keepAwake);
    }
    public void setSpeakerMode(boolean isSpeaker) {
        store.putBoolean("SpeakerMode", isSpeaker);
    }

    public boolean isReportGps() {
        return store.getBoolean("ReportGPS", true);
    }

    public boolean isAutoOnReboot() {
        return store.getBoolean("autoOnReboot", true);
    }

    public  boolean isKeepAwake() {
        return store.getBoolean("keepWeak",false);
    }

    public boolean isSpeakerMode() {
        return store.getBoolean("SpeakerMode", false);
    }

    public SharedPrefsHelper store;
}
