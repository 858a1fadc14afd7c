/*
 * Singleton relay that sends integer status codes to every current subscriber of one
 * PublishSubject; a subscriber does not receive codes published before it subscribed.
 */
package com.fenvoza.ychat.core.center;

import io.reactivex.subjects.PublishSubject;

public class StatusBus {
    private static StatusBus instance = new StatusBus();

    private StatusBus() {
        subject = PublishSubject.create();
    }

    public static StatusBus getInstance() {
        return instance;
    }

    private PublishSubject<Integer> subject;

    public void publish(Integer value) {
        if (subject != null) {
            subject.onNext(value);
        }
    }

    public PublishSubject<Integer> getSubject() {
        if (subject == null) {
            subject = PublishSubject.create();
        }

        return subject;
    }
}
