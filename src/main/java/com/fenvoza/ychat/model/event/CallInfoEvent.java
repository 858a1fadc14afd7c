/*
 * Base event that also carries one CallInfo, stored as the passed reference.
 */
package com.fenvoza.ychat.model.event;

import com.fenvoza.ychat.model.info.CallInfo;

public class CallInfoEvent extends YChatEvent {
    public CallInfo info;

    public CallInfoEvent(int eventCode, String eventInfo, CallInfo info) {
        super(eventCode, eventInfo);
        this.info = info;
    }
}
