/*
 * Plain holder of a gid, two integer id lists named uids and acceptedUids, and a list of Users;
 * the constructor stores each reference as passed, with no copying or checks.
 */
package com.fenvoza.ychat.model.info;

import com.fenvoza.ychat.model.table.Users;

import java.util.List;

public class CallInfo {

    public  int gid;
    public  List<Integer> uids;
    public  List<Integer> acceptedUids;
    public  List<Users> users;

    public CallInfo(int gid, List<Integer> uids, List<Integer> acceptedUids, List<Users> users) {
        this.gid = gid;
        this.uids = uids;
        this.acceptedUids = acceptedUids;
        this.users = users;
    }
}
