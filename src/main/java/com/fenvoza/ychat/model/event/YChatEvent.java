/*
 * Base event with a public, mutable integer code and info string; the call and user events extend
 * it, and toString wraps the info in single quotes.
 */
package com.fenvoza.ychat.model.event;

public class YChatEvent {
    public  int eventCode;
    public  String eventInfo;

    public YChatEvent(int eventCode, String eventInfo) {
        this.eventCode = eventCode;
        this.eventInfo = eventInfo;
    }

    @Override
    public String toString() {
        return "YChatEvent{" +
                "eventCode=" + eventCode +
                ", eventInfo='" + eventInfo + '\'' +
                '}';
    }

}
