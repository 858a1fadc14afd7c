/*
 * A LitePal table row for a chat group, holding a unique group id, its name, its type, a member
 * count and a list of associated Users rows.
 */
package com.fenvoza.ychat.model.table;

import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class ChatGroup extends DataSupport {

    /**
     * gid gets a unique constraint in the table, so each stored group has a distinct gid.
     */
    @Column(ignore = false, unique = true)
    private int gid;
    private String groupName;
    private int groupType;
    /**
     * The count is stored on its own and is not derived from usersList. Nothing here keeps the two
     * in step.
     */
    private int membersCount;
    /**
     * The list starts empty, so getUsersList() returns null only after setUsersList(null).
     */
    private List<Users> usersList = new ArrayList<>();


    public int getGid() {
        return gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public List<Users> getUsersList() {
        return usersList;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public void setUsersList(List<Users> usersList) {
        this.usersList = usersList;
    }
}
