/*
 * Plain mutable record of a group's id, name and member count, filled in by the constructor.
 */
package com.fenvoza.ychat.model.info;

/**
 * 群组列表中的一个组
 */
public class GroupItem {
    public int gid;
    public String name;
    public int memberCount;

    public GroupItem(int gid, String name, int memberCount, int type) {
        this.gid = gid;
        this.name = name;
        this.memberCount = memberCount;
    }
}
