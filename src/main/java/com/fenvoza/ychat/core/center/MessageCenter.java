/*
 * Routes integer result codes from MessageCodec's result stream to the rest of the app.
 * createObserver builds one Observer and subscribes it once. Its switch sends each code to some
 * mix of targets: the local per-topic subjects, StatusBus, SessionCenter text events, LoginManager
 * and LogoutManager, EventBus events, and device sound, screen-mode, LED and voice-sender calls.
 * startApp creates most subjects and the observer, and the notify helpers drop a code while its
 * subject is still null. The getters hand out the subjects and create them lazily.
 */
package com.fenvoza.ychat.core.center;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;

import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.core.session.LoginManager;
import com.fenvoza.ychat.core.session.LogoutManager;
import com.fenvoza.ychat.api.MessageCodec;
import com.fenvoza.ychat.device.adapt.mode.noscreen.led.LedNotifier;
import com.fenvoza.ychat.device.audio.DeviceSpeakerManager;
import com.fenvoza.ychat.device.audio.VoiceDataSender;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.manager.SystemFeatureManager;
import com.fenvoza.ychat.model.event.CallEvent;
import com.fenvoza.ychat.model.event.UsersEvent;
import com.fenvoza.ychat.model.status.ErrorInfo;

public class MessageCenter {
    /**
     * Created eagerly when the class loads; the private constructor leaves every subject null
     * until startApp or a getter creates it.
     */
    private static MessageCenter instance = new MessageCenter();

    private MessageCenter() {

    }

    public static MessageCenter getInstance() {
        return instance;
    }

    /**
     * Each subject relays raw codes for one topic; the notify helpers below skip a null subject,
     * so codes that arrive before it is created are lost.
     */
    private PublishSubject<Integer> statusSubject = null;
    private PublishSubject<Integer> callSubject = null;
    private PublishSubject<Integer> memberSubject = null;
    private PublishSubject<Integer> loginSubject = null;
    private PublishSubject<Integer> networkSubject = null;
    private PublishSubject<Integer> accountSubject = null;

    private void notifyStatus(Integer value) {
        if (statusSubject != null) {
            statusSubject.onNext(value);
        }
    }

    private void notifyCall(Integer value) {
        if (callSubject != null) {
            callSubject.onNext(value);
        }
    }

    private void notifyMember(Integer value) {
        if (memberSubject != null) {
            memberSubject.onNext(value);
        }
    }

    private void notifyLogin(Integer value) {
        if (loginSubject != null) {
            loginSubject.onNext(value);
        }
    }

    private void notifyNetwork(Integer value) {
        if (networkSubject != null) {
            networkSubject.onNext(value);
        }
    }

    private void notifyAccount(Integer value) {
        if (accountSubject != null) {
            accountSubject.onNext(value);
        }
    }

    /**
     * Created at most once; a non-null value means it is already subscribed to MessageCodec's
     * result stream.
     */
    private Observer<Integer> messageObserver;

    /**
     * 所有的消息返回结果都会通过这里
     */
    private Observer<Integer> createObserver() {
        if (messageObserver == null) {
            messageObserver = new Observer<Integer>() {

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Integer value) {
                    handleMessage(value);
                }

                protected void handleMessage(Integer value){
                    YLog.debug("MessageCenter-->observerMessage-->value=" + value);
                    // A single code may go to several targets, in the order written; any code not
                    // listed falls to default, which only logs.
                    switch (value) {
                        case 20001:
                            YLog.debug("MessageCenter-->observerMessage-->TCP-->IDEl");
                            break;
                        // These codes are consumed with no action and, unlike default, no log
                        // line.
                        case 20002:
                        case 20010:
                        case 25101:
                        case 25102:
                        case 25110:
                        case 25211:
                        case 25222:
                        case 25223:
                        case 25224:
                        case 50021:
                        case 50030:
                        case 50041:
                        case 50050:
                        case 50051:
                        case 50090:
                        case 50100:
                        case 50101:
                        case 55030:
                        case 55031:
                        case 55090:
                        case 55100:
                            break;
                        // Sent both to the status subject and to StatusBus; on StatusBus,
                        // ShowInformationCenter shows a toast for 20114 only.
                        case 20011:
                        case 20112:
                        case 20114:
                        case 20121:
                        case 20124:
                            notifyStatus(value);
                            StatusBus.getInstance().publish(value);
                            break;
                        case 50010:
                            // SessionCenter stores this text as its welcome message, which
                            // NotificationCenter.createStatusNotification later shows; the same
                            // holds for every SessionCenter dispatch below.
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "登录成功"));
                            LoginManager.getInstance().emitLoginStatus(value);
                            break;
                        // Unlike 50010, this is also published on StatusBus, where
                        // ShowInformationCenter shows 登录失败.
                        case 50011:
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "登录失败"));
                            LoginManager.getInstance().emitLoginStatus(value);
                            StatusBus.getInstance().publish(value);
                            break;
                        case 50020:
                            notifyStatus(value);
                            notifyCall(value);
                            break;
                        case 50032:
                            notifyMember(value);
                            break;
                        // Goes out on the EventBus default bus instead of a subject, with an empty
                        // text and a null last argument.
                        case 50036:
                            EventBus.getDefault().post(new UsersEvent(50036, "", null));
                            break;
                        // Resets screen mode to 0 and, via StatusBus, makes ShowInformationCenter
                        // announce the current group name when one is set.
                        case 50040:
                            notifyStatus(value);
                            DataManager.getInstance().setScreenMode(0);
                            StatusBus.getInstance().publish(value);
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "空闲"));
                            break;
                        // NotificationCenter gets 55053 only after the tone, screen and sender
                        // steps and the SessionCenter text update.
                        case 50060:
                            DeviceSpeakerManager.getInstance().playSound(0, false);
                            DataManager.getInstance().setScreenMode(1);
                            // Starts voice recording; 50070 and 50071 release the sender again.
                            VoiceDataSender.getInstance().startRecording();
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "正在讲话"));
                            NotificationCenter.getInstance().dispatchEvent(new ErrorInfo(55053, "正在讲话(本机)"));
                            break;
                        // Plays tone 5 and sets screen mode -1 without any SessionCenter event;
                        // 50071 likewise sets -2.
                        case 50061:
                            DeviceSpeakerManager.getInstance().playSound(5, false);
                            DataManager.getInstance().setScreenMode(-1);
                            break;
                        // The sender is released before the tone plays and the screen returns to
                        // mode 0.
                        case 50070:
                            VoiceDataSender.getInstance().release();
                            DeviceSpeakerManager.getInstance().playSound(1, false);
                            DataManager.getInstance().setScreenMode(0);
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "空闲"));
                            break;
                        case 50071:
                            DataManager.getInstance().setScreenMode(-2);
                            VoiceDataSender.getInstance().release();
                            break;
                        // 50080 and 50081 take the same path: a text update, then an emit on
                        // LogoutManager's logout subject.
                        case 50080:
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "已经登出"));
                            LogoutManager.getInstance().getLogoutSubject().onNext(value);
                            break;
                        case 50081:
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "已经登出"));
                            LogoutManager.getInstance().getLogoutSubject().onNext(value);
                            break;
                        case 50091:
                            EventBus.getDefault().post(new CallEvent(81, "", false, null));
                            break;
                        case 50110:
                            notifyAccount(value);
                            break;
                        case 50111:
                            notifyAccount(value);
                            break;
                        // Each of 55010, 55011, 55020, 55021 and 55040 makes SessionCenter start
                        // its four-second idle check, so 空闲 follows unless other text arrives
                        // first.
                        case 55010:
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "临时呼叫结束"));
                            DeviceSpeakerManager.getInstance().playSound(7, false);
                            EventBus.getDefault().post(new CallEvent(82, "", true, null));
                            break;
                        case 55011:
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "临时呼叫失败"));
                            EventBus.getDefault().post(new CallEvent(82, "", false, null));
                            break;
                        case 55020:
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "临时呼叫中"));
                            DeviceSpeakerManager.getInstance().playSound(13, false);
                            break;
                        case 55021:
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "临时呼叫失败"));
                            EventBus.getDefault().post(new CallEvent(83, null, false, null));
                            break;
                        case 55040:
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "话权被释放"));
                            DataManager.getInstance().setScreenMode(0);
                            break;
                        // Passes the literal 55050, equal to value, and sets LED status 1; 55060
                        // later sets it to 4.
                        case 55050:
                            DeviceSpeakerManager.getInstance().playSound(2, false);
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(55050, "正在讲话"));
                            LedNotifier.showLedStatus(1);
                            break;
                        case 55060:
                            DeviceSpeakerManager.getInstance().playSound(3, false);
                            DataManager.getInstance().setScreenMode(0);
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "空闲"));
                            LedNotifier.showLedStatus(4);
                            break;
                        // The SessionCenter text is set before the status subject emits.
                        case 55070:
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "被下线"));
                            notifyStatus(value);
                            break;
                        case 55080:
                            notifyStatus(value);
                            break;
                        // The text and subject emissions happen before logout, feature disable and
                        // BaseApplication.exit(), so listeners get 60000 while the app still runs.
                        case 60000:
                            SessionCenter.getInstance().dispatchEvent(new ErrorInfo(value, "正在退出……"));
                            notifyStatus(value);
                            notifyLogin(value);
                            LogoutManager.getInstance().logout();
                            SystemFeatureManager.getInstance().disable();
                            BaseApplication.exit();
                            break;
                        // 75000 to 75002 go only to networkSubject, which startApp does not
                        // create; until getNetworkSubject is called, these values are dropped.
                        case 75000:
                            notifyNetwork(value);
                            break;
                        case 75001:
                            notifyNetwork(value);
                            break;
                        case 75002:
                            notifyNetwork(value);
                            break;
                        case 90010:
                            YLog.debug("MessageCenter-->observerMessage-->ERR-->消息数据解析错误");
                            break;
                        case 90011:
                            YLog.debug("MessageCenter-->observerMessage-->ERR-->消息数据Body为空");
                            break;
                        default:
                            YLog.debug("MessageCenter-->消息暂时没有处理，进入了default，value=" + value);
                            break;
                    }
                }

                // Errors and completion are ignored; by the Observer contract nothing arrives
                // after either, and createObserver will not subscribe again because
                // messageObserver stays set.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };

            // Subscribes only on first creation, so repeated startApp calls do not add a second
            // handler.
            MessageCodec.getInstance().getResultSubject().subscribe(messageObserver);
        }

        return messageObserver;
    }

    /**
     * Replaces the status, call, member, login and account subjects unconditionally, so anyone who
     * subscribed through a getter before this call stops receiving values; subscribe after
     * startApp. networkSubject is left as it is.
     */
    public void startApp() {
        YLog.debug("MessageCenter-->startApp()");
        statusSubject = PublishSubject.create();
        callSubject = PublishSubject.create();
        memberSubject = PublishSubject.create();
        loginSubject = PublishSubject.create();
        accountSubject = PublishSubject.create();
        createObserver();
    }

    /**
     * Creates the subject lazily if startApp has not run yet; see startApp for the replacement
     * rule.
     */
    public PublishSubject<Integer> getStatusSubject() {
        if (statusSubject == null) {
            statusSubject = PublishSubject.create();
        }
        return statusSubject;
    }

    public PublishSubject<Integer> getCallSubject() {
        if (callSubject == null) {
            callSubject = PublishSubject.create();
        }
        return callSubject;
    }

    public PublishSubject<Integer> getLoginSubject() {
        if (loginSubject == null) {
            loginSubject = PublishSubject.create();
        }
        return loginSubject;
    }

    public PublishSubject<Integer> getNetworkSubject() {
        if (networkSubject == null) {
            networkSubject = PublishSubject.create();
        }
        return networkSubject;
    }

    /**
     * Creating the observer here also subscribes it, so this call alone is enough to start routing
     * codes.
     */
    public Observer<Integer> getMessageObserver() {
        if (messageObserver == null) {
            return createObserver();
        }

        return messageObserver;
    }
}
