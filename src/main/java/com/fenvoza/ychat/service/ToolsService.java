/*
 * A foreground service that owns the status or message notification shown under one fixed id.
 * Events from SessionCenter and NotificationCenter are merged into one stream, and each event's
 * code decides whether the notification shows status, shows a message text, is removed, or is left
 * alone. Code 60000 on the login subject removes the notification and stops the service.
 * startServices shows the status notification at once, starts FlavorFeatureManager for app names
 * other than the two listed, and then subscribes to both streams.
 */
package com.fenvoza.ychat.service;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.content.Intent;

import com.fenvoza.ychat.base.service.BaseService;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.app.AppInfo;
import com.fenvoza.ychat.core.center.FlavorFeatureManager;
import com.fenvoza.ychat.core.center.MessageCenter;
import com.fenvoza.ychat.core.center.NotificationCenter;
import com.fenvoza.ychat.core.center.SessionCenter;
import com.fenvoza.ychat.model.status.ErrorInfo;

public class ToolsService extends BaseService {

    /**
     * Both subscriptions are disposed in onDestroy so no notification changes happen after the
     * service ends.
     */
    Disposable toolDisposable;
    Disposable infoDisposable;

    private void startForegroundNotification() {
        // Every foreground call here uses id 5927348, so each one replaces the single notification
        // instead of adding another.
        startForeground(5927348, NotificationCenter.getInstance().createStatusNotification());
    }

    private void stopForegroundNotification() {
        // Passing true also removes the notification from the status bar.
        stopForeground(true);
    }

    private void observeToolServiceMessage() {
        YLog.debug(tag + "observeToolServiceMessage");
        toolDisposable = MessageCenter.getInstance().getLoginSubject().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer rxCode) {
                YLog.debug(tag + "observeToolServiceMessage-->状态码=" + rxCode);
                switch (rxCode) {
                    case 60000:
                        stopForegroundNotification();//先把顶部图标停掉
                        stopSelf();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void observeInfoMessage() {
        YLog.debug(tag + "observerToolServiceMessage");
        // Events from both subjects reach the same consumer in arrival order.
        infoDisposable = Observable.merge(
                SessionCenter.getInstance().getEventSubject(),
                NotificationCenter.getInstance().getEventSubject())
                .subscribe(new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo rxInfo) {
                        // A null event is ignored before its code is read.
                        if (rxInfo == null) return;
                        YLog.debug(tag + "InfoSubject-->rxInfo=" + rxInfo.toString());
                        switch (rxInfo.code) {
                            // These three codes leave the notification as it is.
                            case 50060:
                            case 55050:
                            case 55052:
                                break;
                            case 80001://显示状态通知
                                startForegroundNotification();
                                break;
                            case 80002:
                                // 80002 does the same as 80001, rebuilding the status notification
                                // under the same id.
                                startForeground(5927348, NotificationCenter.getInstance().createStatusNotification());
                                break;
                            case 80003://关闭通知
                                stopForegroundNotification();
                                break;
                            default://显示消息通知
                                // Any code not listed above shows as a message notification built
                                // from rxInfo.text.
                                startForeground(5927348, NotificationCenter.getInstance().createNotification(rxInfo.text));
                                break;
                        }
                    }
                });
    }

    @Override
    protected void startServices() {
        super.startServices();
        // An app named "YChat" or "语洽" skips the flavor features, and any other name starts them.
        if (!"YChat".equals(AppInfo.getAppName())
                && !"语洽".equals(AppInfo.getAppName())) {
            FlavorFeatureManager.getInstance().start();
        }
        // The status notification is up before any event arrives, so an 80001 is not needed to
        // show it.
        startForegroundNotification();
        observeToolServiceMessage();
        observeInfoMessage();
    }

    @Override
    public void onDestroy() {
        dispose(toolDisposable);
        dispose(infoDisposable);
        // Removing the notification here also covers stops that do not go through code 60000.
        stopForegroundNotification();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means the system does not recreate this service after killing it.
        return START_NOT_STICKY;
    }

}
