/*
 * Gives static access to the Application instance held by BaseApplication, so code without its own
 * Context can reach system services; getInstance returns the same object as getContext.
 */
package com.fenvoza.ychat.base.log.context;

import android.content.Context;

import com.fenvoza.ychat.app.BaseApplication;

/**
 * 全局的 Application Context
 */
public class AppContextHolder {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static Context getInstance() {
        return getContext();
    }
}
