/*
 * Gives every AppMode operation a do-nothing default and adds isSilent, so subclasses override
 * only what they need; init, start and login report success, and getLogin returns null.
 */
package com.fenvoza.ychat.device.adapt.mode;

import com.fenvoza.ychat.model.table.Login;

/**
 * 空操作模式，不具备实际功能
 */
public class NoOpMode extends AppMode {
    @Override
    public void handleMessage(String message) {

    }

    @Override
    public boolean init() {
        return true;
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public void stop() {

    }

    @Override
    public Login getLogin() {
        return null;
    }

    @Override
    public boolean login() {
        return true;
    }

    @Override
    public boolean needsScreen() {
        return false;
    }

    public boolean isSilent() {
        return false;
    }
}
