/*
 * Splits a group's member list into cached lists by online state and by two uid lists. It also
 * keeps the online entry for the logged-in user, whose uid comes from DataManager. sortUsers
 * builds the new lists locally and then stores them all through the setters.
 */
package com.fenvoza.ychat.user.operate;

import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.table.Users;

import java.util.ArrayList;
import java.util.List;

public class UserListManager {
    private static UserListManager instance = new UserListManager();

    private int groupId = 0;
    private Users selfUser = null;
    private ArrayList<Users> firstGroupUsers;
    private ArrayList<Users> combinedUsers;
    private ArrayList<Users> secondGroupUsers;
    private ArrayList<Users> remainingUsers;

    public static UserListManager getInstance() {
        return instance;
    }

    private UserListManager() {
        this.groupId = 0;
        this.selfUser = null;
        this.firstGroupUsers = new ArrayList<>();
        this.combinedUsers = new ArrayList<>();
        this.secondGroupUsers = new ArrayList<>();
        this.remainingUsers = new ArrayList<>();
    }

    public void sortUsers(int groupId, List<Integer> firstGroupUids, List<Integer> secondGroupUids, List<Users> originalUserList) {

        // A null or empty list returns early and leaves the previous lists and group id as they
        // were.
        if (originalUserList == null) {
            return;
        }
        if (originalUserList.size() == 0) {
            return;
        }

        // Only a positive group id replaces the stored one.
        if (groupId > 0) {
            if (groupId != this.groupId) {
                this.groupId = groupId;
            }
        }

        int selfUid = DataManager.getInstance().getSelfUid();

        ArrayList<Users> usersList = new ArrayList<>(originalUserList);
        ArrayList<Users> secondGroupUsers = new ArrayList<>();
        ArrayList<Users> combinedUsers = new ArrayList<>();
        ArrayList<Users> firstGroupUsers = new ArrayList<>();

        // Iterates backwards so that removing index i does not shift entries still to be visited.
        // As a result, the first and second lists come out in reverse input order.
        for (int i = usersList.size() - 1; i >= 0; i--) {
            Users user = usersList.get(i);
            if (user != null) {
                boolean onLine = user.isOnLine();
                int uid = user.getUid();

                // Online users leave usersList, and online users in neither uid list are dropped
                // entirely. Offline users and null entries stay behind as the remaining list. For
                // example, [A online in first, B offline, C online in second, D online self] gives
                // first [A], second [C], combined [A, C], remaining [B] and self D.
                if (onLine) {
                    usersList.remove(i);

                    // With selfUid 0, its reset value, no user is treated as self. A matching user
                    // is kept out of the other lists even if either uid list contains it.
                    if (selfUid > 0 && selfUid == uid) {
                        this.selfUser = user;
                    } else {
                        if (firstGroupUids != null && firstGroupUids.contains(uid)) {
                            firstGroupUsers.add(user);
                        } else if (secondGroupUids != null && secondGroupUids.contains(uid)) {
                            secondGroupUsers.add(user);
                        }
                    }

                }
            }
        }

        setFirstGroupUsers(firstGroupUsers);
        setSecondGroupUsers(secondGroupUsers);

        combinedUsers.addAll(firstGroupUsers);
        combinedUsers.addAll(secondGroupUsers);
        setCombinedUsers(combinedUsers);

        setRemainingUsers(usersList);
    }

    public void setFirstGroupUsers(ArrayList<Users> firstGroupUsers) {
        this.firstGroupUsers = firstGroupUsers;
    }

    public void setSecondGroupUsers(ArrayList<Users> secondGroupUsers) {
        this.secondGroupUsers = secondGroupUsers;
    }

    public void setCombinedUsers(ArrayList<Users> combinedUsers) {
        this.combinedUsers = combinedUsers;
    }

    public void setRemainingUsers(ArrayList<Users> remainingUsers) {
        this.remainingUsers = remainingUsers;
    }
}
