/*
 * Central store for the logged-in session, mostly kept in static fields: login details, the user's
 * own record, server settings, the cached group list and the current group. Server replies come in
 * through applyUserAndConfig, applyGroups and the post methods. These turn protobuf User messages
 * into Users rows, post EventBus events and, for the full member set, save the rows through
 * DBManager. applyGroups reads defaultGroupId and chatSettings, so applying the user and
 * configuration first lets it enter the configured default group. reset clears the session state
 * but leaves the ports unchanged.
 */
package com.fenvoza.ychat.manager;

import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.device.adapt.mode.noscreen.led.LedNotifier;
import com.fenvoza.ychat.device.audio.DeviceSpeakerManager;
import com.fenvoza.ychat.device.audio.LastVoicePlayer;
import com.fenvoza.ychat.device.audio.VoiceDataSender;
import com.fenvoza.ychat.model.event.CallEvent;
import com.fenvoza.ychat.model.event.CallInfoEvent;
import com.fenvoza.ychat.model.event.UsersEvent;
import com.fenvoza.ychat.model.info.CallInfo;
import com.fenvoza.ychat.model.info.ChatSettings;
import com.fenvoza.ychat.model.info.GroupItem;
import com.fenvoza.ychat.model.protobuf.Configure;
import com.fenvoza.ychat.model.protobuf.Group;
import com.fenvoza.ychat.model.protobuf.GroupMembers;
import com.fenvoza.ychat.model.protobuf.User;
import com.fenvoza.ychat.model.table.Users;
import com.fenvoza.ychat.user.operate.UserListManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.callback.CountCallback;

/**
 * 数据管理类（单例）
 */
public class DataManager {

    private static DataManager instance = new DataManager();

    // -- key
    // 登录密码
    public static String password;

    // 服务器IP
    public static String serverIp;

    // 登录账号
    public static String account;

    /**
     * Default ports, which reset leaves unchanged.
     */
    public static int tcpPort = 2074;
    public static int udpPort = 2075;// UDP端口

    // 登录用户的基本信息
    public static Users selfUser = null;

    // 设置信息
    public static ChatSettings chatSettings = null;

    // 分组
    private List<GroupItem> groups;

    // 默认分组Id
    public static int defaultGroupId = 0;

    // -- 当前分组信息
    public static GroupItem currentGroup = null;
    public static String currentGroupName = "未知";

    /**
     * An instance field, unlike most of the state here. It is written by setSelfUid and
     * applyUserAndConfig and cleared to 0 by reset.
     */
    private int selfUid = 0;

    public static DataManager getInstance() {
        return instance;
    }

    private DataManager() {

    }

    public int getSelfUid() {
        return selfUid;
    }

    public int screenMode = 0;

    /**
     * A null group returns false and leaves the current group untouched. Otherwise the group's id
     * also becomes defaultGroupId, which decides which group applyGroups enters next.
     */
    private boolean setCurrentGroup(GroupItem group) {
        boolean bChanged = false;

        if (group != null) {
            currentGroupName = group.name;
            currentGroup = group;
            defaultGroupId = group.gid;

            bChanged = true;
        }

        return bChanged;
    }

    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    /**
     * Returns the cache only when not forced and already filled. Otherwise it starts
     * ApiRequests.queryGroups and returns null, leaving the cache as it is.
     */
    public List<GroupItem> getGroups(boolean force) {
        List<GroupItem> groups = null;

        if (force || this.groups == null) {
            ApiRequests.queryGroups();
        } else {
            groups = this.groups;
        }

        return groups;
    }

    /**
     * 设置自身uid
     */
    public void setSelfUid(int myId) {
        synchronized (DataManager.class) {
            selfUid = myId;
        }
    }

    /**
     * Copies the uids into an ArrayList for the CallEvent.
     */
    public void postCallUids(List<Integer> uids) {
        ArrayList<Integer> arr = new ArrayList<>();
        arr.addAll(uids);
        EventBus.getDefault().post(new CallEvent(81, "", true, arr));
    }

    /**
     * 发送成员列表信息
     *
     * @param members 成员信息
     * @param gid     组id
     */
    public boolean postGroupMembers(GroupMembers members, int gid) {
        boolean bPost = false;

        List<User> protoUsers = members.members;

        List<Users> users = new ArrayList<>();

        // Duplicates are skipped with contains, which relies on Users.equals and scans the list
        // linearly for each member.
        for (User user : protoUsers) {
            Users u = new Users();
            u.setUid(user.uid);
            u.setName(user.name);
            u.setOnLine(user.online);
            u.setUsr_attri(user.usr_attri);
            if (!users.contains(u)) {
                users.add(u);
            }
        }

        // The result is true even when the member list is empty.
        bPost = true;

        CallInfo callInfo = new CallInfo(gid, members.ingroups, members.outgroups, users);

        // 对该组进行排序，并通知UI层更新
        UserListManager.getInstance().sortUsers(gid, members.ingroups, members.outgroups, users);
        EventBus.getDefault().post(new CallInfoEvent(1, "", callInfo));

        return bPost;
    }

    /**
     * 发送所有的成员列表信息，并保存至数据库
     */
    public boolean postAllGroupsAndMembersAndSave(List<GroupMembers> allGroupsMembers) {
        boolean bPost = false;

        // Members of all groups are flattened into one list with duplicates removed, so a user who
        // belongs to several groups appears once.
        if (allGroupsMembers != null && allGroupsMembers.size() > 0) {
            List<Users> users = new ArrayList<>();

            for (GroupMembers membersForGroup : allGroupsMembers) {
                List<User> protoUsers = membersForGroup.members;
                if (protoUsers != null && protoUsers.size() > 0) {
                    for (User user : protoUsers) {
                        Users u = new Users();
                        u.setUid(user.uid);
                        u.setName(user.name);
                        u.setOnLine(user.online);
                        u.setUsr_attri(user.usr_attri);
                        if (!users.contains(u)) {
                            users.add(u);
                        }
                    }
                }
            }

            bPost = true;

            // Subscribers are notified (50034) before the database rows for the current serverIp
            // and account are replaced.
            EventBus.getDefault().post(new UsersEvent(50034, "", users));

            // 保存更新至数据库
            DBManager.getInstance().replaceAllMembers(serverIp, account, users);

            YLog.debug("DataManager-->postAllGroupsAndAllMembers_AndSaveToDB-->数据 条数=" + users.size());
        }

        return bPost;
    }

    /**
     * Same flattening as postAllGroupsAndMembersAndSave, but it posts code 50033 and writes
     * nothing to the database. A null or empty input posts nothing and returns false.
     */
    public boolean postAllGroupMembers(List<GroupMembers> allGroupsMembers) {
        boolean bPost = false;

        if (allGroupsMembers != null && allGroupsMembers.size() > 0) {
            List<Users> users = new ArrayList<>();

            for (GroupMembers membersForGroup : allGroupsMembers) {
                List<User> protoUsers = membersForGroup.members;
                if (protoUsers != null && protoUsers.size() > 0) {
                    for (User user : protoUsers) {
                        Users u = new Users();
                        u.setUid(user.uid);
                        u.setName(user.name);
                        u.setOnLine(user.online);
                        u.setUsr_attri(user.usr_attri);
                        if (!users.contains(u)) {
                            users.add(u);
                        }
                    }
                }
            }

            bPost = true;

            EventBus.getDefault().post(new UsersEvent(50033, "", users));

        }

        return bPost;
    }

    // 收到用户信息和设置
    public boolean applyUserAndConfig(User user, Configure config) {

        // Either argument may be null and is then skipped. The method returns true only when both
        // were given.
        if (user != null) {
            // --设置自身id
            selfUid = user.uid;

            Users u = new Users();
            u.setUid(user.uid);
            u.setName(user.name);
            u.setOnLine(user.online);
            u.setUsr_attri(user.usr_attri);
            selfUser = u;
        }

        if (config != null) {
            // This assigns the static field through this, so the configured default group replaces
            // any group id chosen earlier.
            this.defaultGroupId = config.default_group;// 设置默认组id
            // The report period is multiplied by 1000 before it reaches GpsManager; for example,
            // 30 becomes 30000.
            GpsManager.getInstance().setDefaultTime(config.loc_report_period * 1000);

            chatSettings = new ChatSettings(
                    config.default_group,
                    config.loc_report_period,
                    config.audio_enabled,
                    config.cfg_ptt_timeout,
                    config.heart_inter);
        }

        return user != null && config != null;
    }

    public boolean applyGroups(List<Group> groups) {
        boolean bPost = false;

        if (groups != null) {
            ArrayList<GroupItem> arr = new ArrayList<>();
            for (Group group : groups) {
                if (group != null) {
                    // Null entries are dropped, and the new list replaces the whole cache.
                    arr.add(new GroupItem(group.gid, group.name, group.n_members, group.type.getValue()));
                }
            }
            this.groups = arr;

            // 进入默认组
            if (defaultGroupId == 0 && chatSettings != null && chatSettings.defaultGroup > 0) {
                // Chosen when no group id is set yet (0) and the settings name a positive default.
                // For example, defaultGroupId 0 with a settings default of 5 enters group 5. A
                // defaultGroupId of -1, as left by leaveGroup, enters no group.
                enterGroup(chatSettings.defaultGroup);
            } else if (defaultGroupId > 0) {
                // A positive id from the configuration or from an earlier group takes precedence
                // over the settings default.
                enterGroup(defaultGroupId);
            }

            // 如果数据库没有，则请求查询所有成员
            DBManager.getInstance().countUsersAsync(DataManager.serverIp, DataManager.account, new CountCallback() {
                @Override
                public void onFinish(int count) {
                    // Runs when the count for this serverIp and account arrives. Only an empty
                    // table (count 0) triggers a query for all members, with false as its
                    // argument.
                    if (count <= 0) {
                        ApiRequests.queryAllGroupMembers(false);
                    } else {
                        YLog.debug("DataManager-->查询全员，有数据=" + count);
                    }
                }
            });

            // True whenever a group list was given, even an empty one.
            bPost = true;
        }

        return bPost;
    }

    public GroupItem findGroupById(int gid) {
        // Uses the cache only, so with no cached groups this starts a query and the lookup returns
        // null.
        List<GroupItem> groups = getGroups(false);
        if (groups != null) {
            for (GroupItem group : groups) {
                if (group == null) {
                    continue;
                }
                if (group.gid == gid) {
                    return group;
                }
            }
        }

        return null;
    }

    public void onMemberLostMic(int gid, int uid) {
    }

    public boolean enterGroup(int gid) {
        // A gid of 0 or less is treated like an unknown group: nothing changes and the method
        // returns false.
        return setCurrentGroup(gid > 0 ? findGroupById(gid) : null);
    }

    public void leaveGroup(int gid) {
        // defaultGroupId becomes -1, which applyGroups treats as neither 0 nor positive, so no
        // group is entered again after leaving.
        currentGroup = null;

        DataManager.defaultGroupId = -1;

        DataManager.currentGroupName = "不在任何组";
        YLog.debug("DataManager-->已经离开组：" + gid);
    }

    public void onLostMic(int gid, String reason) {
        VoiceDataSender.getInstance().release();

        // 喇叭的逻辑
        DeviceSpeakerManager.getInstance().playSound(1, false);
    }

    public void onMemberGetMic(int gid, int uid, int allow, String name) {
        // Playback is stopped before the talker's name is stored, then the voice sender is
        // released.
        LastVoicePlayer.getInstance().stop();

        LastVoicePlayer.getInstance().setLastTalker(name);

        VoiceDataSender.getInstance().release();
    }

    public boolean isReady() {
        return true;
    }

    public void applyConfigure(Configure configure) {
        // Passing a null user applies only the configuration, so the boolean result is always
        // false and is ignored here. The last group is then requested.
        applyUserAndConfig(null, configure);

        ApiRequests.enterLastGroup();
    }

    // --清空数据
    public void reset() {
        // Clears the login, user, settings and group state, including the cached group list, so
        // the next getGroups call queries again. tcpPort and udpPort keep their values.
        account = null;
        password = null;
        serverIp = null;
        this.selfUid = 0;
        selfUser = null;
        chatSettings = null;
        defaultGroupId = 0;
        currentGroup = null;
        currentGroupName = "未知";
        screenMode = 0;
        this.groups = null;
    }

    public void setScreenMode(int screenMode) {
        synchronized (DataManager.class) {
            this.screenMode = screenMode;
        }

        // Only modes 1 and 0 change the LED, to statuses 2 and 4 respectively. Any other mode is
        // stored without an LED update.
        if (1 == screenMode) {
            LedNotifier.showLedStatus(2);
        } else if (screenMode == 0) {
            LedNotifier.showLedStatus(4);
        }
    }

    public int getScreenMode() {
        return screenMode;
    }

}
