/*
 * Tracks open activities on one static stack with the newest on top, so other code can find or
 * finish them. After each push or removal it calls NotificationCenter.updateTargetActivity so that
 * it can follow the top activity. The stack is created lazily by addActivity or replaced by reset.
 * All finishing goes through finishActivity, which finishes an activity and then drops it from the
 * stack.
 */
package com.fenvoza.ychat.manager;

import android.app.Activity;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.core.center.NotificationCenter;

import java.util.Stack;

/**
 * Activity管理类(单例)
 */
public class ActivityStackManager {
    private static ActivityStackManager instance = new ActivityStackManager();
    private static Stack<Activity> activityStack;

    public static ActivityStackManager getInstance() {
        return instance;
    }

    private ActivityStackManager() {

    }

    // 添加activity到数组中
    public void addActivity(Activity activity) {
        // hasActivity, removeActivity and getTopActivity use the stack without a null check, so
        // they expect this line or reset to have run first.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }

        if (!activityStack.contains(activity)) {
            activityStack.push(activity);

            // 更新当前最上层Activity
            NotificationCenter.getInstance().updateTargetActivity();

            YLog.debug("ActivitysManager-->addActivity-->activity=" + activity.getClass() + "\tsize=" + activityStack.size());
        } else {
            // An activity that is already tracked is moved to the top: it is removed and then
            // re-added through the push branch, so the recursion goes only one level deep.
            removeActivity(activity);

            addActivity(activity);
        }
    }

    public boolean hasActivity(Class<? extends Activity> activity) {
        boolean bCurrentActivity = false;

        if (!activityStack.empty() && null != activity) {
            for (Activity item : activityStack) {
                // Requires an exact class match, so a subclass of the given class does not count.
                if (item.getClass().equals(activity)) {
                    bCurrentActivity = true;
                    break;
                }
            }
        }
        return bCurrentActivity;
    }

    public ActivityStackManager reset() {
        activityStack = new Stack<>();
        return instance;
    }

    // 从数组中移除activity
    public void removeActivity(Activity activity) {
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);

            // 更新当前Activity
            NotificationCenter.getInstance().updateTargetActivity();

            YLog.debug("ActivitysManager-->deleteActivity-->activity=" + activity.getClass() + "\tsize=" + activityStack.size());
        }
    }

    // 获取当前Activity(堆栈中最后一个压入的)
    public Activity getTopActivity() {
        Activity activity = null;
        if (!activityStack.empty())
            activity = activityStack.peek();// 获取顶层的Activity
        return activity;
    }

    // 结束指定的Activity
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            removeActivity(activity);
        }
    }

    // 结束所有Activity
    public void finishAll() {
        // Each pass finishes the current top and removes it, so the loop ends once the stack is
        // empty.
        while (activityStack != null && !activityStack.empty()) {
            finishActivity(getTopActivity());
        }
    }

    /**
     * 除了class中的Activity，其他Activity都关闭
     *
     * @param clazz 保留的Activity类
     */
    public void finishAllExcept(Class<? extends Activity> clazz) {
        if (clazz == null) {
            return;
        }

        if (activityStack == null || activityStack.isEmpty()) {
            return;
        }

        int len = activityStack.size();

        // Walks from the top down by index. Removing element i leaves the indices below it
        // unchanged, so the loop stays valid. Every instance of clazz is kept: for example, the
        // stack [Main, Chat, Main] with clazz Main keeps both Main entries.
        for (int i = len - 1; i >= 0; i--) {
            Activity act = activityStack.get(i);
            if (act == null) {
                continue;
            }
            if (clazz.equals(act.getClass())) {
                continue;
            }
            finishActivity(act);
        }
    }
}
