package com.fenvoza.ychat.core.center;

public class StatusBus {
    private static StatusBus instance = new StatusBus();

    /**
     * subject is set here and never cleared in this class, so the null checks in publish and
     * getSubject never fail.
     */
    private StatusBus() {
        subject = io.reactivex.subjects.PublishSubject.create();
    }

    public static StatusBus getInstance() {
        return instance;
    }

    private io.reactivex.subjects.PublishSubject<Integer> subject;

    public void publish(Integer value) {
        if (subject != null) {
            subject.onNext(value);
        }
    }

    public io.reactivex.subjects.PublishSubject<Integer> getSubject() {
        if (subject == null) {
            subject = io.reactivex.subjects.PublishSubject.create();
        }

        return subject;
    }
}
