/*
 * Reads saved login details from a properties file at StoragePaths.dataDir, loading it once when
 * the singleton is created. getProperties reloads the file under the class lock if the properties
 * are null, and loadLoginInfo turns the UserName, PassWord and IP entries into a Login.
 */
package com.fenvoza.ychat.db;

import android.text.TextUtils;

import com.fenvoza.ychat.base.util.file.StoragePaths;
import com.fenvoza.ychat.base.util.properties.PropertiesUtil;
import com.fenvoza.ychat.model.table.Login;

import java.util.Properties;

/**
 * 从配置文件读取登录信息，单例。
 */
public class ConfigStore {
    private static ConfigStore instance = new ConfigStore();
    private Properties properties;
    private String fileName;

    private ConfigStore() {
        // Runs during static initialization of the instance field, so StoragePaths.dataDir is read
        // the first time the class is used.
        load();
    }

    public static ConfigStore getInstance() {
        return instance;
    }

    private Properties getProperties() {
        synchronized (ConfigStore.class) {
            if (properties == null) {
                load();
            }
            return properties;
        }
    }

    public void load() {
        fileName = StoragePaths.dataDir;
        properties = PropertiesUtil.loadProperties(fileName);
    }

    public Login loadLoginInfo() {
        Login login;
        String userName = PropertiesUtil.getProperty(getProperties(), "UserName", "");
        String passWord = PropertiesUtil.getProperty(getProperties(), "PassWord", "");
        String ip = PropertiesUtil.getProperty(getProperties(), "IP", "");
        // All three values must be non-empty; if any is missing the method returns null instead of
        // a partial Login.
        if ((TextUtils.isEmpty(userName) == false) && (TextUtils.isEmpty(passWord) == false) && (TextUtils.isEmpty(ip) == false)) {
            login = new Login();
            login.setName(userName);
            login.setPsw(passWord);
            login.setIp(ip);
            // A Login built from the file is always marked for automatic login.
            login.setAuto(true);
        } else {
            login = null;
        }
        return login;
    }

}
