/*
 * Builds the app's status notification and tracks which activity it should open, choosing from the
 * activity stack. dispatchEvent pushes ErrorInfo items to eventSubject. updateTargetActivity emits
 * code 80002 whenever the chosen activity changes, but only after a notification has been built,
 * since buildNotification sets notificationShown. The text for createStatusNotification comes from
 * SessionCenter's welcome message.
 */
package com.fenvoza.ychat.core.center;

import io.reactivex.subjects.PublishSubject;

import android.app.Notification;

import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.util.ui.NotificationUtil;
import com.fenvoza.ychat.manager.ActivityStackManager;
import com.fenvoza.ychat.model.status.ErrorInfo;
import com.fenvoza.ychat.ui.activity.CallActivity;
import com.fenvoza.ychat.ui.activity.LaunchActivity;
import com.fenvoza.ychat.ui.activity.LoginActivity;
import com.fenvoza.ychat.ui.activity.MainActivity;

public class NotificationCenter {
    private static NotificationCenter instance = new NotificationCenter();

    private NotificationCenter() {
        eventSubject = PublishSubject.create();
    }

    public static NotificationCenter getInstance() {
        return instance;
    }

    /**
     * Both public callers pass status true, so every text gets the 状态： prefix; for example 空闲
     * becomes 状态：空闲.
     */
    private Notification buildNotification(Class target, String info, boolean status) {
        notificationShown = true;
        return NotificationUtil.buildNotification(BaseApplication.getInstance(), target, (status ? "状态：" : "") + info);
    }

    private boolean notificationShown = false;
    /**
     * Starts as LaunchActivity and changes only in updateTargetActivity.
     */
    private Class targetActivity = LaunchActivity.class;

    public Notification createNotification(String info) {
        return buildNotification(targetActivity, info, true);
    }

    public void dispatchEvent(ErrorInfo event) {
        if (eventSubject != null) {
            eventSubject.onNext(event);
        }
    }

    private PublishSubject<ErrorInfo> eventSubject = null;

    public PublishSubject<ErrorInfo> getEventSubject() {
        if (eventSubject == null) {
            eventSubject = PublishSubject.create();
        }

        return eventSubject;
    }

    public Notification createStatusNotification() {
        return buildNotification(targetActivity, SessionCenter.getInstance().getWelcomeMessage(), true);
    }

    /**
     * Checks in priority order CallActivity, MainActivity, LoginActivity, then falls back to
     * LaunchActivity; with Main and Call both on the stack, CallActivity wins. 80002 with empty
     * text is emitted only on a real change, so repeated calls with the same stack stay silent.
     */
    public void updateTargetActivity() {
        if (!notificationShown) {
            return;
        }
        if (ActivityStackManager.getInstance().hasActivity(CallActivity.class)) {
            if (!targetActivity.equals(CallActivity.class)) {
                targetActivity = CallActivity.class;
                dispatchEvent(new ErrorInfo(80002, ""));
            }
        } else if (ActivityStackManager.getInstance().hasActivity(MainActivity.class)) {
            if (!targetActivity.equals(MainActivity.class)) {
                targetActivity = MainActivity.class;
                dispatchEvent(new ErrorInfo(80002, ""));
            }
        } else if (ActivityStackManager.getInstance().hasActivity(LoginActivity.class)) {
            if (!targetActivity.equals(LoginActivity.class)) {
                targetActivity = LoginActivity.class;
                dispatchEvent(new ErrorInfo(80002, ""));
            }
        } else if (!targetActivity.equals(LaunchActivity.class)){
            targetActivity = LaunchActivity.class;
            dispatchEvent(new ErrorInfo(80002, ""));
        }
    }
}
