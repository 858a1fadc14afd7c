/*
 * Base for the app run modes. Each mode handles incoming messages, starts and stops the app,
 * supplies and performs login, and reports whether it needs a screen. It also keeps a list of Rx
 * timers that its subclasses dispose of together.
 */
package com.fenvoza.ychat.device.adapt.mode;

import io.reactivex.disposables.Disposable;

import com.fenvoza.ychat.manager.ResetManager;
import com.fenvoza.ychat.model.table.Login;

import java.util.ArrayList;

public abstract class AppMode {
    private ArrayList<Disposable> tasks = new ArrayList<>();

    /**
     * init() runs here, during construction, before any subclass field initializers.
     */
    public AppMode() {
        init();
    }

    /**
     * 处理消息
     */
    public abstract void handleMessage(String msg);

    /**
     * 初始化
     */
    public abstract boolean init();

    /**
     * 启动App
     */
    public abstract boolean start();

    public abstract void stop();

    public abstract Login getLogin();

    public abstract boolean login();

    /**
     * 模式是否需要屏幕
     */
    public abstract boolean needsScreen();

    protected ArrayList<Disposable> getTasks() {
        synchronized (ResetManager.class) {
            return tasks;
        }
    }
}
