/*
 * A base for started services. The first onStartCommand runs startServices and then
 * startToolsService, both empty hooks for subclasses, and later starts skip them. Subclasses also
 * get a log tag, a helper to start other services and an Rx dispose helper.
 */
package com.fenvoza.ychat.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvoza.ychat.base.rx.RxDisposeUtil;

import io.reactivex.disposables.Disposable;

/**
 * 服务基类：第一次启动时依次运行 startServices 和 startToolsService
 */
public abstract class BaseService extends Service {
    protected String tag = getClass().getSimpleName() + "-->";
    private boolean started = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag lives on the instance, so a new instance created after the service is destroyed
        // runs the hooks again.
        if (!started) {
            started = true;
            startServices();
            startToolsService();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    protected void startServices() {
    }

    protected void startToolsService() {
    }

    protected void startServiceByClass(Class<?> serviceClass) {
        startService(new Intent(this, serviceClass));
    }

    protected void dispose(Disposable disposable) {
        RxDisposeUtil.dispose(disposable);
    }
}
