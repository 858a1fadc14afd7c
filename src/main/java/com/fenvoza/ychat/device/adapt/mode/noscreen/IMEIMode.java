/*
 * Screenless mode whose login source is the global login, tried before the session and cached
 * logins of BaseNoScreenMode's fallback chain; a single lazily created instance is shared.
 */
package com.fenvoza.ychat.device.adapt.mode.noscreen;

import com.fenvoza.ychat.user.operate.LoginProvider;
import com.fenvoza.ychat.model.table.Login;

public class IMEIMode extends BaseNoScreenMode {
    private static IMEIMode instance = null;

    public static IMEIMode getInstance() {
        synchronized (IMEIMode.class) {
            if (instance == null) {
                instance = new IMEIMode();
            }
        }

        return instance;
    }

    @Override
    public Login getLogin() {
        return LoginProvider.getGlobalLogin();
    }
}
