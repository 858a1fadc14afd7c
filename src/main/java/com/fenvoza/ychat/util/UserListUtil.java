/*
 * Reorders and filters user and group lists for display. Each method copies its input before
 * editing, so the caller's list is left unchanged. Each returns the input itself when it is null
 * or empty, except sortUsersByPriority, which returns an empty list. The user methods scan
 * backwards so they can remove by index, which reverses the order of the users they pick out.
 */
package com.fenvoza.ychat.util;

import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.info.CallInfo;
import com.fenvoza.ychat.model.info.GroupItem;
import com.fenvoza.ychat.model.table.Users;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员列表排序及过滤
 */
public class UserListUtil {

    /**
     * 级别：自己>呼叫>接听>其余
     * 优先级排序
     * @return 按级别排序之后的 列表
     */
    public static List<Users> sortUsersByPriority(CallInfo callInfo) {
        //排序
        List<Users> callUsers = new ArrayList<>();
        if (callInfo!=null) {
            List<Users> users = callInfo.users;
            List<Integer> uids = callInfo.uids;
            List<Integer> acceptedUids = callInfo.acceptedUids;
            // Read once per call; a selfUid of 0 or less never matches, so then no user is placed
            // first as self.
            int selfUid = DataManager.getInstance().getSelfUid();

            if (users!=null&&users.size()!=0) {
                List<Users> userList = new ArrayList<>(users);

                List<Users> acceptedUsers = new ArrayList<>();
                List<Users> callingUsers = new ArrayList<>();
                // Online users are taken out of userList. Self goes first, then users in uids,
                // then users in acceptedUids; any other online user is left out of the result.
                // Example: online A (called), online B (accepted), online C (neither) and offline
                // D give [A, B, D].
                for (int i = userList.size() - 1; i >= 0; i--) {
                    Users user = userList.get(i);
                    // Nulls are not removed, so they stay in userList and end up in the tail with
                    // offline users.
                    if (user == null) {
                        continue;
                    }
                    boolean isOnline = user.isOnLine();
                    int uid = user.getUid();
                    if (isOnline) {
                        // 在线的用户移出原列表，只保留自己、呼叫和接听的用户
                        userList.remove(i);
                        if (selfUid > 0 && selfUid == uid) {
                            //自己排在最前
                            callUsers.add(user);
                        } else if (uids != null && uids.contains(uid)) {
                            //呼叫
                            callingUsers.add(user);
                        } else if (acceptedUids != null && acceptedUids.contains(uid)) {
                            //接听
                            acceptedUsers.add(user);
                        }
                    }
                }

                callUsers.addAll(callingUsers);
                callUsers.addAll(acceptedUsers);
                // Offline users and nulls keep their original order after the online buckets.
                callUsers.addAll(userList);
            }
        }
        return callUsers;
    }

    /**
     * 在线的排序在前面
     * @param list 原列表
     * @return 排序后新列表
     */
    public static List<Users> sortOnlineFirst(List<Users> list){
        //排序
        List<Users> newList;
        if (list!=null&&list.size()!=0) {

            List<Users> userList = new ArrayList<>(list);
            newList = new ArrayList<>();

            // Example: [A online, B offline, C online] gives [C, A, B]; online users come out
            // reversed, the rest keep their order.
            for (int i = userList.size() - 1; i >= 0; i--) {
                Users user = userList.get(i);
                if (user == null) {
                    continue;
                }
                boolean isOnline = user.isOnLine();

                if (isOnline) {
                    userList.remove(i);
                    newList.add(user);
                }
            }
            newList.addAll(userList);
        }else {
            newList = list;
        }
        return newList;
    }

    /**
     * 将指定分组移动到列表顶部
     * @param groups 分组列表
     * @param groupName 分组名
     * @return 新列表
     */
    public static List<GroupItem> moveToFront(List<GroupItem> groups,String groupName){
        //排序
        List<GroupItem> newList = groups;
        // Returns the same list instance when the input is empty, groupName is null, or no group
        // matches.
        if (groups!=null&&groups.size()!=0&&groupName!=null) {

            List<GroupItem> groupItems = new ArrayList<>(groups);
            GroupItem existGroupItem = null;
            // Only the first group with a matching name is moved.
            for (int i = 0;i<groupItems.size();i++){
                if (groupName.equals(groupItems.get(i).name)) {
                    existGroupItem = groupItems.get(i);
                    break;
                }
            }
            if (existGroupItem!=null){
                groupItems.remove(existGroupItem);
                // A new list is built so the input keeps its order; [A, B, C] with C gives [C, A,
                // B].
                newList = new ArrayList<>();
                newList.add(existGroupItem);
                newList.addAll(groupItems);
            }
        }
        return newList;
    }

    /**
     * 排除自己
     * @return 在线列表
     */
    public static List<Users> excludeSelf(List<Users> list) {
        //排序
        List<Users> onlineUsers;
        if (list!=null&&list.size()!=0) {
            int selfUid = DataManager.getInstance().getSelfUid();
            List<Users> userList = new ArrayList<>(list);
            onlineUsers = new ArrayList<>();
            for (int i = userList.size() - 1; i >= 0; i--) {
                Users user = userList.get(i);
                if (user == null) {
                    continue;
                }
                // Keeps online users other than self, in reverse order. Nulls and offline users
                // are dropped, and a selfUid that matches no user drops nobody.
                if (user.isOnLine() && selfUid != user.getUid()) {
                    //在线的用户
                    onlineUsers.add(user);
                }
            }
        }else {
            onlineUsers = list;
        }
        return onlineUsers;
    }
}
