/*
 * Three static accessors, each returning login data from a different source: the auto-login record
 * in the database, the login info held by ConfigStore, or one built by LoginHelper.
 */
package com.fenvoza.ychat.user.operate;

import com.fenvoza.ychat.db.ConfigStore;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.manager.LoginHelper;
import com.fenvoza.ychat.model.table.Login;

public class LoginProvider {

    public static Login getSessionLogin() {
        return DBManager.getInstance().findAutoLogin();
    }

    public static Login getCachedLogin() {
        return ConfigStore.getInstance().loadLoginInfo();
    }

    public static Login getGlobalLogin() {
        return LoginHelper.getInstance().buildLogin();
    }

}
