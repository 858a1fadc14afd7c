/*
 * Builds protobuf request messages for the chat server and sends each one through a single path:
 * send logs the message, has MessageCodec wrap it with a two-character message code, and hands the
 * packet to the ConnectionManager TCP connection. Member queries also record a numeric query code
 * in a static pending list before sending, and drop it again if the send reports failure. The
 * pending list is guarded by the class lock in its add, remove and clear methods, and is recreated
 * whenever it is found null.
 */
package com.fenvoza.ychat.api;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.base.util.system.device.DeviceInfo;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.info.GroupItem;
import com.fenvoza.ychat.model.protobuf.Call;
import com.fenvoza.ychat.model.protobuf.EnterGroup;
import com.fenvoza.ychat.model.protobuf.GPS;
import com.fenvoza.ychat.model.protobuf.Login;
import com.fenvoza.ychat.model.protobuf.Logout;
import com.fenvoza.ychat.model.protobuf.QueryGroup;
import com.fenvoza.ychat.model.protobuf.QueryMembers;
import com.fenvoza.ychat.model.protobuf.ReleaseMic;
import com.fenvoza.ychat.model.protobuf.ReportLocation;
import com.fenvoza.ychat.model.protobuf.RequestMic;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装请求接口，发送前打印所有请求
 */
public class ApiRequests {
    /**
     * Holds query codes of member queries that have been sent and await confirmation; duplicates
     * are allowed, since adding never checks for an existing entry.
     */
    private static List<Integer> pendingQueries = new ArrayList<Integer>();

    /**
     * Returns the Observable from sendTcp so a caller can learn whether the write succeeded; most
     * callers here drop it, leaving only the log line as a trace.
     */
    private static Observable<Boolean> send(Message message, String messageCode) {
        YLog.debug("API-->" + message.getClass().getSimpleName() + "-->message=" + message.toString());
        return ConnectionManager.getInstance().sendTcp(MessageCodec.getInstance().buildPacket(message, messageCode));
    }

    /**
     * 发送退出登录消息
     */
    public static void logout() {
        Message m = new Logout.Builder().build();
        send(m, "08");
    }

    /**
     * 发送上报位置消息
     */
    public static void reportLocation(double lat, double lon) {
        GPS g = new GPS.Builder().latitude(lat).longitude(lon).build();
        // The report carries the local user's id from DataManager alongside the coordinates.
        Message m = new ReportLocation.Builder().gps(g).uid(DataManager.getInstance().getSelfUid()).build();
        send(m, "0A");
    }

    /**
     * 发送进入组消息
     */
    public static void enterGroup(int gid) {
        Message m = new EnterGroup.Builder().gid(gid).build();
        send(m, "04");
    }

    /**
     * 发送查询组成员消息
     *
     * @param m        带详情等信息的请求
     * @param msgTYPE  消息类型：在线成员或全部成员
     * @param queryCode 待确认的查询标识，发送失败时移除
     */
    private static void sendQueryMembers(QueryMembers m, String msgTYPE, final int queryCode) {
        // The code is registered before sending, so it is already in the list if the reply arrives
        // before the send result is observed.
        addPendingQuery(queryCode);
        Observable<Boolean> result = send(m, msgTYPE);
        // The result is checked for null before subscribing, so a missing Observable skips the
        // failure cleanup.
        if (result != null) {
            result.subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean success) {
                    YLog.debug("API-->queryMembers-->发送数据是否成功=" + success);
                    // Only a failed send removes the code; a successful one leaves it in the
                    // pending list.
                    if (!success) {
                        removePendingQuery(queryCode);
                    }
                }
            });
        }
    }

    /**
     * 发送登录服务器消息
     *
     * @param account 登录账号
     * @param psw     登录密码
     */
    public static void login(String account, String psw) {
        Message m = new Login.Builder().account(account).password(psw).platform("Android")
                .device(DeviceInfo.getDevice()).build();
        ApiRequests.send(m, "01");
    }

    /**
     * 发送呼叫消息
     */
    public static void call(List<Integer> uids) {
        Message m = new Call.Builder().uid(uids).build();
        send(m, "09");
    }

    /**
     * 发送查询全部组id，详细信息 消息
     */
    public static void queryGroups() {
        Message m = new QueryGroup.Builder().detail(QueryGroup.DetailLevel.GROUP_INFO).build();
        send(m, "02");
    }

    /**
     * 发送查询所有组的成员消息
     */
    public static void queryAllGroupMembers(boolean isQueryOnlineOnly) {
        YLog.debug("API-->QueryMembers-->查询：所有组+" + (isQueryOnlineOnly ? "在线成员" : "全部成员"));
        // Uses the groups already held by DataManager; when there are none, no request is sent and
        // nothing is added to the pending list.
        List<GroupItem> list = DataManager.getInstance().getGroups(false);
        if (list != null && list.size() > 0) {
            List<Integer> gids = new ArrayList<Integer>();
            for (GroupItem item : list) {
                gids.add(item.gid);
            }
            QueryMembers m = new QueryMembers.Builder().gids(gids).detail(QueryMembers.DetailLevel.USER_INFO).build();
            // Query codes encode scope and filter: 40103 is all groups with online members only,
            // 40104 all groups with all members; the single-group variants use 40101 and 40102.
            int seq = (isQueryOnlineOnly ? 40103 : 40104);
            // "03" requests online members and "31" all members, the same mapping
            // queryGroupMembers uses.
            sendQueryMembers(m, isQueryOnlineOnly ? "03" : "31", seq);
        }
    }

    /**
     * 发送查询组成员消息
     */
    public static void queryGroupMembers(boolean isQueryOnlineOnly, int gid) {
        YLog.debug("API-->QueryMembers-->查询：单个组+" + (isQueryOnlineOnly ? "在线成员" : "全部成员"));
        List<Integer> gids = new ArrayList<Integer>();
        gids.add(gid);
        QueryMembers m = new QueryMembers.Builder().gids(gids).detail(QueryMembers.DetailLevel.USER_INFO).build();
        int seq = (isQueryOnlineOnly ? 40101 : 40102);
        sendQueryMembers(m, isQueryOnlineOnly ? "03" : "31", seq);
    }

    /**
     * 发送请求麦克风消息
     */
    public static void requestMic() {
        Message m = new RequestMic.Builder().uid(DataManager.getInstance().getSelfUid()).build();
        send(m, "06");
    }

    /**
     * 添加一个待确认的查询标识
     *
     * @param code 查询标识
     */
    public static synchronized void addPendingQuery(int code) {
        // Recreates the list if it is null, so adding never fails on a missing list.
        if (pendingQueries == null) {
            pendingQueries = new ArrayList<Integer>();
        }
        pendingQueries.add(code);
    }

    /**
     * 释放麦克风
     */
    public static void releaseMic() {
        Message m = new ReleaseMic.Builder().build();
        ApiRequests.send(m, "07");
    }

    public static synchronized void removePendingQuery(int code) {
        if (pendingQueries == null) {
            pendingQueries = new ArrayList<Integer>();
        }
        if (pendingQueries.size() > 0) {
            // Scans from the end and removes only the first match found, the most recently added
            // occurrence; e.g. [40101, 40103, 40101] with code 40101 leaves [40101, 40103].
            for (int i = pendingQueries.size() - 1; i >= 0; i--) {
                // The stored Integer is unboxed, so this compares values rather than references.
                if (code == pendingQueries.get(i)) {
                    removePendingQueryAt(i);
                    return;
                }
            }
        }
    }

    private static void removePendingQueryAt(int i) {
        // Takes the class lock itself; when reached from the synchronized static methods this
        // reenters the same monitor, which Java allows.
        synchronized (ApiRequests.class) {
            if (pendingQueries != null) {
                pendingQueries.remove(i);
            }
        }
    }

    public static void enterLastGroup() {
        // A non-positive default group id means there is no group to re-enter, so nothing is sent.
        if (DataManager.defaultGroupId > 0) {
            Message m = new EnterGroup.Builder().gid(DataManager.defaultGroupId).build();
            send(m, "04");
        }
    }

    /**
     * Returns the shared list itself rather than a copy.
     */
    public static List<Integer> getPendingQueries() {
        if (pendingQueries == null) {
            pendingQueries = new ArrayList<Integer>();
        }
        return pendingQueries;
    }

    public static synchronized void clearPendingQueries() {
        if (pendingQueries == null) {
            pendingQueries = new ArrayList<Integer>();
        }
        // Removes from the last index downwards so every index stays valid as the list shrinks.
        for (int i = pendingQueries.size() - 1; i >= 0; i--) {
            removePendingQueryAt(i);
        }
    }
}
