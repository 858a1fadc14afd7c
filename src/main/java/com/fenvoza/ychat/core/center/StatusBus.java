package com.fenvoza.ychat.core.center;

public class StatusBus {
    private static StatusBus instance = new StatusBus();

    /**
     * subject is set here and never cleared in this class, so the null checks in publish and
     * getSubject never fail.
     */
    private StatusBus() {
        subject = a.a.i.a_2.d();
    }

    public static StatusBus getInstance() {
        return instance;
    }

    private a.a.i.a_2<Integer> subject;

    public void publish(Integer value) {
        if (subject != null) {
            subject.a_(value);
        }
    }

    public a.a.i.a_2<Integer> getSubject() {
        if (subject == null) {
            subject = a.a.i.a_2.d();
        }

        return subject;
    }
}
