/*
 * Base event that also carries a list of Users, kept as the passed reference without copying.
 */
package com.fenvoza.ychat.model.event;

import com.fenvoza.ychat.model.table.Users;

import java.util.List;

public class UsersEvent extends YChatEvent {
    public List<Users> users;

    public UsersEvent(int eventCode, String eventInfo, List<Users> users) {
        super(eventCode, eventInfo);
        this.users = users;
    }
}
