/*
 * Adds a success flag and a list of integer ids to the base event's code and info text.
 */
package com.fenvoza.ychat.model.event;

import java.util.List;

public class CallEvent extends YChatEvent {
    public List<Integer> uidList;
    public boolean success;

    public CallEvent(int eventCode, String eventInfo,boolean success, List<Integer> uidList) {
        super(eventCode, eventInfo);
        this.uidList = uidList;
        this.success = success;
    }

    @Override
    public String toString() {
        // Output reads CallEvent{...} YChatEvent{...}, since the base text is appended after the
        // closing brace.
        return "CallEvent{" +
                "uidList=" + uidList +
                ", isSuccess=" + success +
                "} " + super.toString();
    }
}
