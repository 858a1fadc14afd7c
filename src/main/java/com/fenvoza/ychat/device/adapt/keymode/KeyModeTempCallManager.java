/*
 * Drives a key-operated temporary call: the user steps through online group members with hardware
 * keys and calls the selected one with PTT. startTempCall raises the key-mode and PTT flags in
 * KeyPressedManager, registers for UsersEvent, starts an idle timer and requests the member list.
 * The 50033 reply fills userList and preselects its first entry. selectNext and selectPrevious
 * move an unbounded index, which is wrapped onto the list and announced by name 800 ms later.
 * removeCurrentUser places the call. exitTempCall undoes all of this and drops the singleton; it
 * runs on a key, on timeout, with nothing selected or on a 50036 event.
 */
package com.fenvoza.ychat.device.adapt.keymode;

import io.reactivex.Observable;

import com.fenvoza.ychat.base.log.Clock;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.rx.RxDisposeUtil;
import com.fenvoza.ychat.core.center.StatusBus;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.device.adapt.mode.AppModeManager;
import com.fenvoza.ychat.model.event.CallEvent;
import com.fenvoza.ychat.model.event.UsersEvent;
import com.fenvoza.ychat.model.table.Users;
import com.fenvoza.ychat.util.UserListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * 模拟对讲机的按键呼叫
 */
public class KeyModeTempCallManager {

    private Users currentUser;
    private List<Users> userList;
    private long lastActiveTime;

    private boolean active = false;
    private int index = 0;
    /**
     * 切换监听器
     */
    private PublishSubject<Integer> switchSubject = PublishSubject.create();

    private static KeyModeTempCallManager instance = new KeyModeTempCallManager();

    /**
     * Builds a new instance after exitTempCall has set it to null, so each session starts with
     * index 0, no member list and active false.
     */
    public static KeyModeTempCallManager getInstance() {
        synchronized (KeyModeTempCallManager.class) {
            if (instance == null) {
                instance = new KeyModeTempCallManager();
            }
            return instance;
        }
    }

    private Users getUserAt(int index) {
        Users user = null;
        if (userList != null && userList.size() > 0) {
            // Wrapping example with 3 users: index 4 gives 1, index -1 gives (3 + -1) % 3 = 2, and
            // index -3 gives (3 + 0) % 3 = 0. An unset or empty list gives null.
            int size = userList.size();
            // 负数下标从列表末尾循环
            int realIndex = index >= 0 ? (index % size) : (size + (index % size)) % size;
            user = userList.get(realIndex);
        }
        return user;
    }


    private void setCurrentUser(Users currentUser) {
        this.currentUser = currentUser;
    }

    private void emitIndex(final Integer idx) {
        if (switchSubject != null) {
            switchSubject.onNext(idx);
        }
        // Every selection step counts as activity and pushes back the 20-second idle exit.
        refreshLastActiveTime();
    }

    private void setIndex(int index) {
        synchronized (KeyModeTempCallManager.class) {
            this.index = index;
        }
    }

    private KeyModeTempCallManager() {
        refreshLastActiveTime();
    }

    /**
     * Resets both KeyPressedManager flags, unregisters from EventBus, disposes the timer,
     * optionally posts CallEvent 82 and then drops the singleton. A caller still holding this
     * object keeps the old instance, but getInstance will build a new one.
     */
    public void exitTempCall(boolean postEvent) {
        KeyPressedManager.getInstance().setKeyModeActive(false);
        EventBus.getDefault().unregister(this);
        setCurrentUser((Users) null);
        StatusBus.getInstance().publish(31019);
        active = false;
        RxDisposeUtil.dispose(timerSubscription);
        KeyPressedManager.getInstance().setPttActive(false);
        if (postEvent) {
            postStopEvent();
        }
        instance = null;
    }

    /**
     * Idempotent while active: a second call does not register with EventBus again, add another
     * switch subscriber or start another timer.
     */
    public boolean activate() {
        if (!active) {
            EventBus.getDefault().register(this);
            listenOnSwitch();
            startTimer();
            active = true;
        }
        return active;
    }

    public void selectNext() {
        setIndex(index + 1);
        emitIndex(index);
    }

    public void selectPrevious() {
        setIndex(index - 1);
        emitIndex(index);
    }


    /**
     * 启动临时组呼
     */
    private void enableTempCallMode() {
        ApiRequests.queryAllGroupMembers(true);
        StatusBus.getInstance().publish(31006);
    }

    /**
     * 触发停止事件
     */
    private void postStopEvent() {
        EventBus.getDefault().post(new CallEvent(82, "", true, null));
    }

    private void listenOnSwitch() {
        YLog.debug("KeyModeTempCallManager-->listenOnSwitchReceiver()");
        switchSubject.delay(800L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer val) {
                        // val is the raw, unbounded index; getUserAt maps it into the list.
                        Users current = getUserAt(val);
                        if (current != null) {
                            AppModeManager.getInstance().handleMessage(current.getName());
                            setCurrentUser(current);
                        } else if (getUserCount() == 0) {
                            AppModeManager.getInstance().handleMessage("没有在线成员");
                        }
                    }
                });
    }

    /**
     * The key-mode flag is raised before anything else, so KeyPressedManager already routes keys
     * here. The PTT flag is raised last, after the member query has been sent.
     */
    public void startTempCall() {
        KeyPressedManager.getInstance().setKeyModeActive(true);
        activate();
        StatusBus.getInstance().publish(31005);
        enableTempCallMode();
        KeyPressedManager.getInstance().setPttActive(true);
    }

    /**
     * Returns -1 while no member list has arrived, otherwise the size, which can be 0.
     */
    public int getUserCount() {
        if (userList != null && userList.size() >= 0) {
            return userList.size();
        }
        return -1;
    }

    /**
     * With a selected user, this calls that single uid and ends the timer and the PTT phase. Key
     * mode stays on, but later PTT broadcasts fall through to ordinary PTT handling in
     * KeyPressedManager. With no user selected, it publishes 31011 and leaves temp-call mode.
     */
    public void removeCurrentUser() {
        if (currentUser != null) {
            ArrayList<Integer> uidList = new ArrayList<>();
            uidList.add(
                    Integer.valueOf(currentUser.getUid())
            );
            ApiRequests.call(uidList);
            RxDisposeUtil.dispose(timerSubscription);
            KeyPressedManager.getInstance().setPttActive(false);
        } else {
            StatusBus.getInstance().publish(31011);
            exitTempCall(true);
        }
    }

    public void refreshLastActiveTime() {
        synchronized (KeyModeTempCallManager.class) {
            lastActiveTime = Clock.elapsedMillis();
        }
    }

    /**
     * Idle-timer subscription; exitTempCall and removeCurrentUser dispose it.
     */
    Disposable timerSubscription;

    private void startTimer() {
        refreshLastActiveTime();
        YLog.debug("KeyModeTempCallManager-->listenOnTimer()");
        timerSubscription = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long val) {
                        // Example: last activity at 5000 ms and a tick at 25500 ms give 20500 >
                        // 20000, so the mode exits. With a one-second tick, the exit can come up
                        // to about a second after the limit.
                        long now = Clock.elapsedMillis();
                        long timeout = 20000L;
                        if ((now - lastActiveTime) > timeout) {
                            exitTempCall(true);
                        }
                    }
                });
    }

    // 关注用户列表更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UsersEvent event) {
        YLog.debug("KeyModeTempCallManager-->-->onMessageEvent()-->收到 AllGroupsAndMembersEvent 消息");
        if (event != null) {
            if (50033 == event.eventCode) {
                // 查询所有成员
                userList = UserListUtil.excludeSelf(event.users);
                // For a non-null list the size check always passes, so 31007 is published even
                // when the list is empty.
                if (userList != null && userList.size() >= 0) {
                    StatusBus.getInstance().publish(31007);
                    if (userList.size() >= 1) {
                        // Preselects the first member, so PTT can call at once without a selection
                        // step.
                        setCurrentUser(userList.get(0));
                    }
                }
            } else if (event.eventCode == 50036) {
                // 50036 ends the mode after publishing 31009.
                StatusBus.getInstance().publish(31009);
                exitTempCall(true);
            }
        }
    }
}
