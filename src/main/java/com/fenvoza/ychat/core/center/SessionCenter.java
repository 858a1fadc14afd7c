/*
 * Holds the current status text and broadcasts each ErrorInfo on eventSubject. Every non-null text
 * becomes the welcome message and bumps idleThreshold, which works as a change counter. Certain
 * codes copy it into idleCheckCount, and about four seconds later 80005 空闲 is emitted only if no
 * newer text arrived. stop() cancels such a pending check.
 */
package com.fenvoza.ychat.core.center;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import com.fenvoza.ychat.model.status.ErrorInfo;

import java.util.concurrent.TimeUnit;

public class SessionCenter {
    private static SessionCenter instance = new SessionCenter();
    private SessionCenter() {
        welcomeMessage = "欢迎使用示例应用";
        eventSubject = PublishSubject.create();
    }

    public static SessionCenter getInstance() {
        return instance;
    }

    public void dispatchEvent(ErrorInfo event) {
        // The text is stored before emitting, so subscribers reading getWelcomeMessage see the new
        // value.
        if(event != null && event.text != null) {
            setWelcomeMessage(event.text);
        }

        if (eventSubject != null) {
            eventSubject.onNext(event);
        }
        if (event != null) {
            switch (event.code) {
                case 50061:
                case 50071:
                case 55010:
                case 55011:
                case 55020:
                case 55021:
                case 55040:
                    // Example: with threshold 2, event 55040 raises it to 3 and sets count to 3;
                    // if nothing else arrives, the callback sees 3 == 3 and emits 空闲, but a new
                    // text in between makes threshold 4 and the check fails.
                    idleCheckCount = idleThreshold;
                    // 若计时期间状态文字未再变化，则发出空闲状态
                    Observable.timer(2L, TimeUnit.SECONDS)
                            .delay(2L, TimeUnit.SECONDS)
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long value) {
                                    // Runs on RxJava's computation scheduler after the 2 s timer
                                    // plus the 2 s delay, four seconds in all; the 80005 dispatch
                                    // itself raises threshold before the reset below.
                                    if (idleCheckCount == idleThreshold) {
                                        dispatchEvent(new ErrorInfo(80005, "空闲"));
                                    }
                                    // After this reset to 2 and 0, any other pending check fails
                                    // until a new listed code sets count again.
                                    idleThreshold = 2;
                                    idleCheckCount = 0;
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    public int idleCheckCount = 0;
    public int idleThreshold = 2;

    /**
     * Locks on the class, as stop() does; the increment is what invalidates pending idle checks.
     */
    public void setWelcomeMessage(String welcomeMessage) {
        synchronized (SessionCenter.class) {
            this.welcomeMessage = welcomeMessage;
            idleThreshold++;
        }

    }

    public boolean isReady() {
        return true;
    }

    /**
     * Cancels a pending idle check, so no "空闲" event follows the last status text.
     */
    public void stop() {
        // A count of 0 can never equal a threshold of 2 or more, so a pending check finds no
        // match.
        synchronized (SessionCenter.class) {
            idleCheckCount = 0;
            idleThreshold = 2;
        }
    }

    private PublishSubject<ErrorInfo> eventSubject = null;

    public PublishSubject<ErrorInfo> getEventSubject() {
        if (eventSubject == null) {
            eventSubject = PublishSubject.create();
        }

        return eventSubject;
    }

    public String welcomeMessage = "";

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

}
