/*
 * LitePal model for the call log, where each private field maps to a column and DataSupport
 * supplies the save and query methods. The getters and setters carry the values in and out
 * unchanged.
 */
package com.fenvoza.ychat.model.table;

import org.litepal.crud.DataSupport;

/**
 * LitePal row for one call: start time (ms), name, type (1 temporary, 2 named), member count,
 * length in seconds and the members' uids encoded as a LitePalList.
 */
public class CallLog extends DataSupport {
    private long timestamp;
    private String log_name;
    private int type;
    private int count;
    private int length;
    /**
     * The encoded uids are held as raw bytes, and the setter and getter store and return the same
     * array without copying it.
     */
    private byte[] userList;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLog_name() {
        return log_name;
    }

    public void setLog_name(String log_name) {
        this.log_name = log_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] getUserList() {
        return userList;
    }

    public void setUserList(byte[] userList) {
        this.userList = userList;
    }
}
