/*
 * Frames messages for a length-prefixed binary protocol and routes the frames it receives into app
 * state. Each frame is a 4-byte length field that counts everything except the trailing checksum,
 * then one code byte, a protobuf body and a 4-byte checksum; buildPacket writes this layout and
 * parseMessage reads it back. parseMessage keeps static buffers so it can join reads that were
 * split and split reads that were merged, checks the checksum, drops repeated codes that are on an
 * ignore list, and passes the body to dispatchMessage. dispatchMessage maps the code byte to an
 * internal type, decodes the body with that type's Wire adapter, updates DataManager and the other
 * singletons, and reports an integer status code on resultSubject for subscribers.
 */
package com.fenvoza.ychat.api;

import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;

import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.audio.sound.VibrationUtil;
import com.fenvoza.ychat.base.log.bytes.array.PacketSlicer;
import com.fenvoza.ychat.base.log.bytes.size.SizeFormatter;
import com.fenvoza.ychat.base.log.bytes.hex.HexCodec;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.codec.checksum.Checksum;
import com.fenvoza.ychat.device.audio.DeviceSpeakerManager;
import com.fenvoza.ychat.core.center.NotificationCenter;
import com.fenvoza.ychat.core.center.SessionCenter;
import com.fenvoza.ychat.core.center.ShowInformationCenter;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.manager.LocalPointCache;
import com.fenvoza.ychat.model.event.CallEvent;
import com.fenvoza.ychat.model.info.GroupItem;
import com.fenvoza.ychat.model.status.ErrorInfo;
import com.fenvoza.ychat.model.protobuf.CallAck;
import com.fenvoza.ychat.model.protobuf.ChangePasswordAck;
import com.fenvoza.ychat.model.protobuf.CurrentGroup;
import com.fenvoza.ychat.model.protobuf.GroupListChanged;
import com.fenvoza.ychat.model.protobuf.GroupMembers;
import com.fenvoza.ychat.model.protobuf.JoinGroupAck;
import com.fenvoza.ychat.model.protobuf.Kickout;
import com.fenvoza.ychat.model.protobuf.LeaveGroupAck;
import com.fenvoza.ychat.model.protobuf.LoginAck;
import com.fenvoza.ychat.model.protobuf.LogoChanged;
import com.fenvoza.ychat.model.protobuf.LogoutAck;
import com.fenvoza.ychat.model.protobuf.LostMic;
import com.fenvoza.ychat.model.protobuf.MemberGetMic;
import com.fenvoza.ychat.model.protobuf.MemberLostMic;
import com.fenvoza.ychat.model.protobuf.QueryGroupAck;
import com.fenvoza.ychat.model.protobuf.QueryMembersAck;
import com.fenvoza.ychat.model.protobuf.Reconfigured;
import com.fenvoza.ychat.model.protobuf.ReleaseMicAck;
import com.fenvoza.ychat.model.protobuf.ReportLocationAck;
import com.fenvoza.ychat.model.protobuf.RequestLocationAck;
import com.fenvoza.ychat.model.protobuf.RequestMicAck;
import com.fenvoza.ychat.model.protobuf.TempCallArrived;
import com.fenvoza.ychat.model.protobuf.TempCallStatus;
import com.fenvoza.ychat.model.protobuf.User;
import com.squareup.wire.Message;

import java.util.List;

public class MessageCodec {
    public static long lastMessageTime = 0;
    public static long lastHeartbeatTime = 0;
    /**
     * Bytes of a frame that is not yet complete, kept across parseMessage calls until the next
     * read is appended to them; null when nothing is waiting. The field is static, so all callers
     * share this one buffer, and reads must reach parseMessage in the order they came off the
     * stream.
     */
    public static byte[] pendingBytes = null;// 未完成合包
    /**
     * Length field of the waiting frame, taken from its first 4 bytes. It is 0 when fewer than 4
     * bytes are held or when the buffer has just been used up.
     */
    public static int pendingLength = 0;

    /**
     * Code byte, as hex text, of the last frame that passed the checksum. parseMessage compares
     * each new code with it to drop back-to-back repeats of ignored codes.
     */
    public static String lastMessageCode = "";

    /**
     * Stream of integer status codes, such as 50010 for a successful login or 90010 for a body
     * that failed to decode. A PublishSubject keeps no history, so a subscriber sees only the
     * codes emitted after it subscribes.
     */
    private PublishSubject<Integer> resultSubject = PublishSubject.create();
    /**
     * Eager singleton, created when the class loads; every caller shares it together with the
     * static parse buffers.
     */
    private static MessageCodec instance = new MessageCodec();

    /**
     * Runs once, when the static instance is built at class load, and sets the two time stamps to
     * zero.
     */
    private MessageCodec() {
        lastMessageTime = 0;
        lastHeartbeatTime = 0;
    }

    public static MessageCodec getInstance() {
        return instance;
    }

    /**
     * 错误处理捕获到的错误
     */
    private void handleDecodeError(Exception e) {
        // Every decoding case in dispatchMessage ends here on an exception. Any exception inside
        // those try blocks, including a NullPointerException from unboxing a missing field such as
        // gid, is reported as 90010 and does not reach parseMessage.
        e.printStackTrace();
        YLog.debug("MessageCodec-->onDecodeFailed-->e=" + e.getMessage());
        resultSubject.onNext(90010)/*消息解析失败*/;
    }

    /**
     * 分发
     *
     * @param messageBodyBytes 消息体
     * @param messageHexCode   消息类型
     */
    private void dispatchMessage(byte[] messageBodyBytes, String messageHexCode) {
        // Only a null array or an empty code string stops dispatch with 90011. A zero-length body
        // passes and still goes on to be decoded.
        if (null == messageBodyBytes || TextUtils.isEmpty(messageHexCode)) {
            resultSubject.onNext(90011)/*消息类型有误:null*/;
            return;
        }

        /* 标记 MESSAGE */
        int messageType = -1;
        // First step: map the hex text of the code byte to an internal type number, so "8A"
        // becomes 11. String matching is case-sensitive, so the letters from toHex must be in the
        // same upper case as these labels.
        switch (messageHexCode) {
            case "41":/*心跳响应*/
                messageType = 13;
                break;
            case "81":/*登录*/
                messageType = 0;
                break;
            case "82":/*查询组信息响应*/
                messageType = 1;
                break;
            case "83":/*查询组成员响应*/
                messageType = 2;
                break;
            case "84":/*加入组响应*/
                messageType = 3;
                break;
            case "85":/*离开组响应*/
                messageType = 4;
                break;
            case "86":/*持有话权*/
                messageType = 5;
                break;
            case "87":/*放弃话权*/
                messageType = 6;
                break;
            case "88":/*登出*/
                messageType = 7;
                break;
            case "89":/*临时呼叫响应*/
                messageType = 8;
                break;
            case "8A":/*设备定位信息上报响应*/
                messageType = 11;
                break;
            case "8B":/*密码更改*/
                messageType = 21;
                break;
            case "B0":/*获取用户坐标响应*/
                messageType = 23;
                break;
            case "C1":/*心跳*/
                messageType = 12;
                break;
            case "C2":/*me持有方失去话权*/
                messageType = 14;
                break;
            case "C3":/*账号被踢下线*/
                messageType = 17;
                break;
            case "C4":/*用户设置信息发生变更*/
                messageType = 18;
                break;
            case "C5":/*当前组变化*/
                messageType = 20;
                break;
            case "C6":/*用户所在群组发生变更*/
                messageType = 19;
                break;
            case "C7":/*其他成员获取话权*/
                messageType = 15;
                break;
            case "C8":/*其他成员失去话权*/
                messageType = 16;
                break;
            case "C9":/*LOGO更改*/
                messageType = 22;
                break;
            case "CA":/*临时呼叫退出*/
                messageType = 9;
                break;
            case "CC":/*临时呼叫到达*/
                messageType = 10;
                break;
            // Any code not listed leaves messageType at -1. That value reaches the logging default
            // of the second switch without the body being decoded.
            default:
                break;
        }

        /* TYPE APPLY */
        switch (messageType) {
            // Like the other acknowledgement cases below, login counts as a success when the
            // decoded result is zero or more. A negative result or a null message gives the
            // failure code.
            case 0:/*登录*/
                try {
                    LoginAck loginAck = LoginAck.ADAPTER.decode(messageBodyBytes);
                    if (null != loginAck && loginAck.result >= 0) {
                        // User and configuration are stored, and the self uid is set, before 50010
                        // is emitted, so this state is applied before subscribers hear of the
                        // success. A null usr skips only the uid step.
                        DataManager.getInstance().applyUserAndConfig(loginAck.usr, loginAck.conf);
                        if (null != loginAck.usr) {
                            DataManager.getInstance().setSelfUid(loginAck.usr.uid
                                    .intValue());
                        }
                        resultSubject.onNext(50010)/*登录成功*/;
                        YLog.debug("MessageCodec-->登录-->成功=" + loginAck.toString());
                    } else {
                        // A login that fails changes no local state; only 50011 is emitted.
                        resultSubject.onNext(50011)/*登录失败*/;
                        YLog.debug("MessageCodec-->登录-->失败=" + (null == loginAck ? "null" : loginAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 1:/*查询组信息响应*/
                try {
                    QueryGroupAck qryGroupAck = QueryGroupAck.ADAPTER.decode(messageBodyBytes);
                    if (null != qryGroupAck && qryGroupAck.result >= 0) {
                        // The decoded group list is passed to DataManager before 50020 is
                        // announced.
                        DataManager.getInstance().applyGroups(qryGroupAck.groups);
                        resultSubject.onNext(50020)/*查询组信息*/;
                        YLog.debug("MessageCodec-->查询组信息-->成功=" + qryGroupAck.toString());
                    } else {
                        resultSubject.onNext(50021)/*查询组信息失败*/;
                        YLog.debug("MessageCodec-->查询组信息-->失败=" + (null == qryGroupAck ? "null" : qryGroupAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 2:/*查询组成员响应*/
                try {
                    QueryMembersAck qryMembersAck = QueryMembersAck.ADAPTER.decode(messageBodyBytes);
                    // One response code carries either one group or all groups, with either
                    // online-only or full member lists. The handler first tries to identify the
                    // request that produced the response, and if it can't, it infers the kind of
                    // response from the data.
                    if (null != qryMembersAck && qryMembersAck.result >= 0) {
                        // 优先使用code判定 成员消息 来源
                        List<GroupMembers> membersList = qryMembersAck.members;
                        // A null member list emits no status code at all, neither success nor
                        // failure.
                        if (null != membersList) {
                            // 50030 is always emitted before the more specific 5003x code chosen
                            // below, so subscribers can see two or more codes for one frame.
                            resultSubject.onNext(50030)/*查询组成员*/;
                            YLog.debug("MessageCodec-->查询组成员-->成功=" + qryMembersAck.toString());
                            // Codes of outstanding member queries recorded by ApiRequests. They
                            // identify the request only when exactly one is pending.
                            List<Integer> pendingCodes = ApiRequests.getPendingQueries();
                            if (null != pendingCodes && 1 == pendingCodes.size()) {
                                int codes = pendingCodes.get(0);
                                YLog.debug("MessageCodec-->查询组成员-->来源：1个，Codes=" + codes);
                                // Request codes map to outcomes: 40101 is one group online, 40102
                                // one group all, 40103 all groups online, 40104 all groups all.
                                // The single-group cases use only the first list entry, posted
                                // under that entry's own gid.
                                switch (codes) {
                                    case 40101:
                                        // With an empty list nothing is posted, but the case's
                                        // status code is still emitted.
                                        if (membersList.size() >= 1) {
                                            GroupMembers groupMembers = membersList.get(0);
                                            DataManager.getInstance().postGroupMembers(groupMembers, groupMembers.gid.intValue());
                                        }
                                        resultSubject.onNext(50031)/*查询组成员*/;
                                        YLog.debug("MessageCodec-->查询组成员-->结果：单个组 + 在线");
                                        break;
                                    case 40102:
                                        if (membersList.size() >= 1) {
                                            GroupMembers groupMembers = membersList.get(0);
                                            DataManager.getInstance().postGroupMembers(groupMembers, groupMembers.gid.intValue());
                                        }
                                        resultSubject.onNext(50032)/*查询组成员*/;
                                        YLog.debug("MessageCodec-->查询组成员-->结果：单个组 + 全部");
                                        break;
                                    case 40103:
                                        // postAllGroupMembers is the online-only path, and
                                        // postAllGroupsAndMembersAndSave below is the full-list
                                        // path; the inference further down chooses between the
                                        // same two calls.
                                        DataManager.getInstance().postAllGroupMembers(membersList);
                                        resultSubject.onNext(50033)/*查询组成员*/;
                                        YLog.debug("MessageCodec-->查询组成员-->结果：所有组 + 在线");
                                        break;
                                    case 40104:
                                        DataManager.getInstance().postAllGroupsAndMembersAndSave(membersList);
                                        resultSubject.onNext(50034)/*查询组成员*/;
                                        YLog.debug("MessageCodec-->查询组成员-->结果：所有组 + 全部");

                                        break;
                                    // An unknown pending code posts nothing and emits no further
                                    // status code.
                                    default:
                                        ApiRequests.clearPendingQueries();
                                        YLog.debug("MessageCodec-->查询组成员-->结果：咦？其他情况？");
                                        break;
                                }
                                // The pending list is cleared after every single-source response,
                                // so the next response is matched only against requests made after
                                // this one.
                                ApiRequests.clearPendingQueries();
                            } else {// 走入这里的交由下面算法厘清逻辑
                                // Zero or several pending queries can't be told apart. In that
                                // case the kind of response is inferred from the list size and the
                                // local group cache.
                                YLog.debug("MessageCodec-->查询组成员-->来源："
                                        + ((null != pendingCodes ? pendingCodes.size() : 0) + "个" +
                                        "\n查询组成员-->不能通过消息列表分辨-->采用传统方法：members.size()=" + membersList.size()));
                                /*************
                                 * 算法：
                                 * 1.如果只有一个 直接算 单 +全
                                 * 1.在判断 具体情况
                                 *************/
                                if (1 == membersList.size()) {
                                    // A single entry is taken as one group with all its members,
                                    // posted under its own gid with 50032.
                                    GroupMembers groupMember = membersList.get(0);
                                    DataManager.getInstance().postGroupMembers(groupMember, groupMember.gid.intValue());
                                    resultSubject.onNext(50032)/*查询组成员*/;
                                    YLog.debug("MessageCodec-->查询组成员-->结果：单个组 + 全部");
                                }
                                // The inference loop also runs for a single entry when the local
                                // cache holds exactly one group. In that case 50032 above may be
                                // followed by 50033 or 50034 for the same frame.
                                if (membersList.size() > 1 || (1 == membersList.size() && 1 == DataManager.getInstance().getGroupCount())) {
                                    // isAllMatched counts cached groups whose stored memberCount
                                    // equals the returned size. isAllMatchedOnline counts uncached
                                    // groups whose listed members are all online. isExistedOffline
                                    // marks any offline member found in such a group.
                                    int isAllMatched = 0, isAllMatchedOnline = 0;
                                    boolean isExistedOffline = false;
                                    /* step 1 是否存在不一致信息，存在肯定是不完整组，以 全部 更新所有组 */
                                    memberLoop:
                                    for (GroupMembers membersItems : membersList) {
                                        // A null entry adds to neither counter, so one null entry
                                        // keeps both equality tests in step 2 from passing.
                                        if (null == membersItems) {
                                            continue;
                                        }
                                        Integer gid = membersItems.gid;
                                        /* 1.是不是本地原本已经存在 */
                                        GroupItem localGroupItem = DataManager.getInstance().findGroupById(gid);
                                        /* 2.组信息 与 成员信息 均存在 */
                                        if (null != localGroupItem /*存在 */
                                                && null != membersItems.members/* 有成员信息 */) {
                                            /* 本地标记有几人 大于 服务器给返回的数量 */
                                            if (localGroupItem.memberCount > membersItems.members.size()) {
                                                // Fewer returned members than the cache expects
                                                // means an online-only list, so all groups are
                                                // posted as online members with 50033. The plain
                                                // break leaves the loop. The group that caused it is
                                                // in neither counter, so step 2 then matches nothing
                                                // and no second post follows.
                                                DataManager.getInstance().postAllGroupMembers(membersList);
                                                resultSubject.onNext(50033)/*查询组成员*/;
                                                YLog.debug("MessageCodec-->查询组成员-->结果：所有组 + 在线");
                                                break;// 出现不一致信息break opt
                                            }/* 本地人数与服务器给返回的数量一致 */
                                            else if (localGroupItem.memberCount == membersItems.members.size()) {
                                                // Equal sizes count toward an all-members response.
                                                // A returned size larger than memberCount adds to
                                                // neither counter.
                                                isAllMatched++;
                                            }
                                        } else {/* 不存在、没有成员信息，则以本组成员所有在线状态判定 */
                                            // Reached for a group missing from the cache, or for
                                            // one whose member list is null. A null or empty list
                                            // adds to no counter.
                                            List<User> memberItems = membersItems.members;
                                            if (null != memberItems && memberItems.size() > 0) {
                                                for (User userItem : memberItems) {
                                                    if (null != userItem && !userItem.online) {
                                                        // One offline member shows the list is not
                                                        // online-only, so the whole response is treated as
                                                        // all members.
                                                        isExistedOffline = true;
                                                        // 存在离线成员时结束整个遍历
                                                        break memberLoop;
                                                    }
                                                }
                                                // A group whose members are all online counts once.
                                                isAllMatchedOnline += 1;
                                            }
                                        }
                                    }
                                    /*
                                     * step 2 判定是组组数量一致，还是成员全部在线
                                     */
                                    if (isAllMatched == membersList.size() || isExistedOffline) {
                                        // Example: three cached groups, each storing 5 members and
                                        // each returned with 5, give isAllMatched 3, so everything
                                        // is posted and saved with 50034. Two uncached groups with
                                        // only online members give isAllMatchedOnline 2 and take
                                        // the online path with 50033. A mix, such as one matched
                                        // cached group and one all-online uncached group, equals
                                        // neither size, so nothing more is posted.
                                        DataManager.getInstance().postAllGroupsAndMembersAndSave(membersList);
                                        resultSubject.onNext(50034)/*查询组成员*/;
                                        YLog.debug("MessageCodec-->查询组成员-->结果：所有组 + 全部");
                                    } else if (isAllMatchedOnline == membersList.size()) {
                                        DataManager.getInstance().postAllGroupMembers(membersList);
                                        resultSubject.onNext(50033)/*查询组成员*/;
                                        YLog.debug("MessageCodec-->查询组成员-->结果：所有组 + 在线");
                                    }
                                }
                            }
                        }
                    } else {
                        // Failure here is reported as 50036, a code distinct from the 50021 of the
                        // group query.
                        resultSubject.onNext(50036)/*查询组信息失败*/;
                        YLog.debug("MessageCodec-->查询组信息-->失败=" + (null == qryMembersAck ? "null" : qryMembersAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 3:/*加入组响应*/
                try {
                    JoinGroupAck joinAck = JoinGroupAck.ADAPTER.decode(messageBodyBytes);
                    if (null != joinAck && joinAck.result >= 0) {
                        // 进组设置
                        boolean setSuccess = DataManager.getInstance().enterGroup(joinAck.gid.intValue());
                        // 50040 is emitted whatever enterGroup returns; its boolean is only
                        // logged. A null gid throws before this point and ends as 90010.
                        resultSubject.onNext(50040)/*加入组*/;
                        YLog.debug("MessageCodec-->加入组-->成功=" + joinAck.toString() + "设置当前组成功与否=" + setSuccess);
                    } else {
                        resultSubject.onNext(50041)/*加入组失败*/;
                        YLog.debug("MessageCodec-->加入组-->失败=" + (null == joinAck ? "null" : joinAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 4:/*离开组响应*/
                try {
                    LeaveGroupAck leaveAck = LeaveGroupAck.ADAPTER.decode(messageBodyBytes);
                    if (null != leaveAck && leaveAck.result >= 0) {
                        // The group left is the gid carried in the acknowledgement, and it is left
                        // only when result is non-negative.
                        DataManager.getInstance().leaveGroup(leaveAck.gid.intValue());
                        resultSubject.onNext(50050)/*离开组*/;
                        YLog.debug("MessageCodec-->离开组-->成功=" + leaveAck.toString());
                    } else {
                        resultSubject.onNext(50051)/*离开组失败*/;
                        YLog.debug("MessageCodec-->离开组-->失败=" + (null == leaveAck ? "null" : leaveAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 5:/*持有话权*/
                try {
                    RequestMicAck requestMicAck = RequestMicAck.ADAPTER.decode(messageBodyBytes);
                    if (null != requestMicAck && requestMicAck.result >= 0) {
                        // Mic request and release acknowledgements change no local state here.
                        // They only report 50060/50061 and 50070/50071.
                        resultSubject.onNext(50060)/*申请话权*/;
                        YLog.debug("MessageCodec-->申请话权-->成功=" + requestMicAck.toString());
                    } else {
                        resultSubject.onNext(50061)/*申请话权失败*/;
                        YLog.debug("MessageCodec-->申请话权-->失败=" + (null == requestMicAck ? "null" : requestMicAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 6:/*放弃话权*/
                try {
                    ReleaseMicAck releaseMicAck = ReleaseMicAck.ADAPTER.decode(messageBodyBytes);
                    if (null != releaseMicAck && releaseMicAck.result >= 0) {
                        resultSubject.onNext(50070)/*释放话权*/;
                        YLog.debug("MessageCodec-->释放话权-->成功=" + releaseMicAck.toString());
                    } else {
                        resultSubject.onNext(50071)/*释放话权失败*/;
                        YLog.debug("MessageCodec-->释放话权-->失败=" + (null == releaseMicAck ? "null" : releaseMicAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 7:/*登出*/
                try {
                    LogoutAck logoutAck = LogoutAck.ADAPTER.decode(messageBodyBytes);
                    if (null != logoutAck && logoutAck.result >= 0) {
                        // A successful logout only emits 50080; this case clears no local state.
                        resultSubject.onNext(50080)/*登出*/;
                        YLog.debug("MessageCodec-->登出-->成功=" + logoutAck.toString());
                    } else {
                        resultSubject.onNext(50081)/*登出失败*/;
                        YLog.debug("MessageCodec-->登出-->失败=" + (null == logoutAck ? "null" : logoutAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 8:/*临时呼叫响应*/
                try {
                    CallAck callAck = CallAck.ADAPTER.decode(messageBodyBytes);
                    if (null != callAck && callAck.result >= 0) {
                        // The acknowledgement's uid field is passed to postCallUids before 50090
                        // is emitted.
                        DataManager.getInstance().postCallUids(callAck.uid);
                        resultSubject.onNext(50090)/*临时呼叫*/;
                        YLog.debug("MessageCodec-->临时呼叫-->成功=" + callAck.toString());
                    } else {
                        resultSubject.onNext(50091)/*临时呼叫失败*/;
                        YLog.debug("MessageCodec-->临时呼叫-->失败=" + (null == callAck ? "null" : callAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 9:/*临时呼叫退出*/
                try {
                    TempCallStatus callStatus = TempCallStatus.ADAPTER.decode(messageBodyBytes);
                    // Here success means a call_status of exactly 0, not a non-negative result.
                    // Any other status gives 55011.
                    if (null != callStatus && 0 == callStatus.call_status.intValue()) {
                        resultSubject.onNext(55010)/*临时呼叫退出*/;
                        YLog.debug("MessageCodec-->临时呼叫退出-->成功=" + callStatus.toString());
                    } else {
                        resultSubject.onNext(55011)/*临时呼叫退出失败*/;
                        YLog.debug("MessageCodec-->临时呼叫退出-->失败=" + (null == callStatus ? "null" : callStatus.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 10:/*临时呼叫到达*/
                try {
                    TempCallArrived callArrived = TempCallArrived.ADAPTER.decode(messageBodyBytes);
                    if (null != callArrived) {
                        resultSubject.onNext(55020)/*临时呼叫 被叫*/;
                        YLog.debug("MessageCodec-->临时呼叫(被叫)-->成功=" + callArrived.toString());
                        // After 55020 is emitted, the incoming call is also posted on the default
                        // EventBus as a CallEvent with type 83 and the caller's name.
                        EventBus.getDefault().post(new CallEvent(83, callArrived.calling_name, true, null));
                    } else {
                        resultSubject.onNext(55021)/*临时呼叫 失败*/;
                        YLog.debug("MessageCodec-->临时呼叫(被叫)-->失败=" + (null == callArrived ? "null" : callArrived.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 11:/*定位上报响应*/
                try {
                    ReportLocationAck reportLocationAck = ReportLocationAck.ADAPTER.decode(messageBodyBytes);
                    if (null != reportLocationAck && reportLocationAck.result >= 0) {
                        resultSubject.onNext(50100)/*定位上报*/;
                        YLog.debug("MessageCodec-->Location上报-->成功=" + reportLocationAck.toString());
                    } else {
                        resultSubject.onNext(50101)/*定位上报失败*/;
                        YLog.debug("MessageCodec-->Location上报-->失败=" + (null == reportLocationAck ? "null" : reportLocationAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 12:/*心跳*/
                // Heartbeat codes have no body to decode: "C1" reports 55030 and "41" reports
                // 55031.
                resultSubject.onNext(55030)/*心跳包*/;
                YLog.debug("MessageCodec-->心跳包-->Ping");
                break;
            case 13:/*心跳响应*/
                resultSubject.onNext(55031)/*心跳包*/;
                YLog.debug("MessageCodec-->心跳包-->Pong");
                break;
            case 14:/*me持有方失去话权*/
                try {
                    LostMic lostMic = LostMic.ADAPTER.decode(messageBodyBytes);
                    // Unlike the acknowledgements, this notification case has no else branch, so a
                    // null message emits nothing. DataManager is updated before 55040.
                    if (null != lostMic) {
                        DataManager.getInstance().onLostMic(lostMic.gid.intValue(), lostMic.reason);
                        resultSubject.onNext(55040)/*Me话权丢失*/;
                        YLog.debug("MessageCodec-->Me话权丢失-->" + lostMic.toString());
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 15:/*其他成员获取话权*/
                try {
                    MemberGetMic memberGetMic = MemberGetMic.ADAPTER.decode(messageBodyBytes);
                    if (null != memberGetMic) {
                        // A null or empty name is replaced for display only; DataManager below
                        // still gets the raw name.
                        String displayName = TextUtils.isEmpty(memberGetMic.name) ?
                                "未获取到用户名"
                                : memberGetMic.name;
                        // The display name goes to two centres: with a speaking suffix as 55053 to
                        // NotificationCenter, and bare as 55052 to SessionCenter.
                        NotificationCenter.getInstance().dispatchEvent(new ErrorInfo(55053,
                                displayName + "(正在讲话)"));
                        SessionCenter.getInstance()
                                .dispatchEvent(new ErrorInfo(55052, displayName));
                        DataManager.getInstance().onMemberGetMic(memberGetMic.gid.intValue(),
                                memberGetMic.uid.intValue(), memberGetMic.allow.intValue(), memberGetMic.name);
                        // The screen mode must be read before it is overwritten below. Only in
                        // mode 1 does the device vibrate for 200 and play tone 8.
                        if (1 == DataManager.getInstance().getScreenMode()) {
                            VibrationUtil.vibrate(200, BaseApplication.getInstance());
                            DeviceSpeakerManager.getInstance().playSound(8, false);
                        }
                        // An allow of 1 sets screen mode -1, and any other value sets -2. This
                        // handler never sets 1, so the vibration check above fires only when other
                        // code has set the mode to 1.
                        DataManager.getInstance().setScreenMode(1 != memberGetMic.allow.intValue() ?
                                -2 :
                                -1);
                        resultSubject.onNext(55050)/*他人获取话权*/;
                        YLog.debug("MessageCodec-->他人获取话权-->" + memberGetMic.toString());
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 16:/*其他成员失去话权*/
                try {
                    MemberLostMic memberLostMic = MemberLostMic.ADAPTER.decode(messageBodyBytes);
                    if (null != memberLostMic) {
                        // DataManager records the member's loss of the mic before 55060 is
                        // emitted.
                        DataManager.getInstance().onMemberLostMic(memberLostMic.gid.intValue(), memberLostMic.uid.intValue());
                        resultSubject.onNext(55060)/*他人失去话权*/;
                        YLog.debug("MessageCodec-->他人失去话权-->" + memberLostMic.toString());
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 17:/*账号被踢下线*/
                try {
                    Kickout kickout = Kickout.ADAPTER.decode(messageBodyBytes);
                    if (null != kickout) {
                        // Being kicked only emits 55070; this case changes no local state.
                        resultSubject.onNext(55070)/*账号被踢(下线)*/;
                        YLog.debug("MessageCodec-->账号被踢(下线)-->" + kickout.toString());
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 18:/*用户设置信息发生变更*/
                try {
                    Reconfigured reconfigured = Reconfigured.ADAPTER.decode(messageBodyBytes);
                    if (null != reconfigured) {
                        // The new configuration is applied before 55080 is emitted.
                        DataManager.getInstance().applyConfigure(reconfigured.conf);
                        resultSubject.onNext(55080)/*用户设置信息发生变更*/;
                        YLog.debug("MessageCodec-->用户设置信息发生变更-->" + reconfigured.toString());
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 19:/*用户所在群组发生变更*/
                try {
                    GroupListChanged groupList = GroupListChanged.ADAPTER.decode(messageBodyBytes);
                    if (null != groupList) {
                        // 55090 is emitted before ApiRequests.queryGroups() is called. The content
                        // of the change message itself is only logged.
                        resultSubject.onNext(55090)/*用户所在群组发生变更*/;
                        ApiRequests.queryGroups();
                        YLog.debug("MessageCodec-->用户所在群组发生变更-->" + groupList.toString());
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 20:/*当前组变化*/
                try {
                    CurrentGroup currentGroup = CurrentGroup.ADAPTER.decode(messageBodyBytes);
                    if (null != currentGroup) {
                        // 进组设置
                        boolean setSuccess = DataManager.getInstance().enterGroup(currentGroup.gid.intValue());
                        resultSubject.onNext(55100)/*当前组变化*/;
                        ShowInformationCenter.getInstance().showBothInfo("当前组发生变化\n"
                                + (TextUtils.isEmpty(currentGroup.reason) ? "" : ("原因：" + currentGroup.reason)));
                        YLog.debug("MessageCodec-->当前组变化-->" + currentGroup.toString() + "设置当前组成功与否=" + setSuccess);
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 21:/*应答用户密码变更操作，服务器下发成功或失败*/
                try {
                    ChangePasswordAck changedAck = ChangePasswordAck.ADAPTER.decode(messageBodyBytes);
                    if (null != changedAck && changedAck.result >= 0) {
                        // Password change results emit no status code; success and failure are
                        // only logged.
                        YLog.debug("MessageCodec-->密码更改-->成功=" + changedAck.toString());
                    } else {
                        YLog.debug("MessageCodec-->密码更改-->失败=" + (null == changedAck ? "null" : changedAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 22:/*发生变化的logo*/
                try {
                    LogoChanged logoChanged = LogoChanged.ADAPTER.decode(messageBodyBytes);
                    if (null != logoChanged) {
                        // Logo changes are only logged; no state change or status code follows.
                        YLog.debug("MessageCodec-->Logo更改-->" + logoChanged.toString());
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            case 23:/*用户坐标*/
                try {
                    RequestLocationAck locatedAck = RequestLocationAck.ADAPTER.decode(messageBodyBytes);
                    if (null != locatedAck && locatedAck.result >= 0) {
                        // 50110 is emitted before the points reach LocalPointCache, so a
                        // subscriber that handles it on the emitting thread runs before the cache
                        // is updated.
                        resultSubject.onNext(50110)/*获取用户坐标*/;
                        YLog.debug("MessageCodec-->获取用户坐标-->成功=" + locatedAck.toString());
                        LocalPointCache.getInstance().setPoints(locatedAck.point);
                    } else {
                        resultSubject.onNext(50111)/*获取用户坐标失败*/;
                        YLog.debug("MessageCodec-->获取用户坐标-->失败=" + (null == locatedAck ? "null" : locatedAck.toString()));
                    }
                } catch (Exception e) {
                    handleDecodeError(e);
                }
                break;
            default:
                // Only the -1 type from an unknown code reaches here, since every mapped number
                // from 0 to 23 has a case.
                YLog.debug("MessageCodec-->消息暂时没有处理类，进入了default，messageHexCode=" + messageHexCode + "\t" + "messageBodyBytes.length=" + messageBodyBytes.length);
                break;
        }
    }

    /**
     * 将 MESSAGE 转成二进制数组
     *
     * @param messageBody protobuf MESSAGE
     */
    private byte[] encodeMessage(Message messageBody) {
        // Wire encodes the protobuf message to its bytes; a null message gives null.
        return null != messageBody ? messageBody.encode() : null;
    }

    /**
     * 将 MESSAGE 中的消息体截取（跳过长度和code）
     *
     * @param source  原始二进制数组
     * @param bodyLen 去掉CRC后的长度
     */
    private byte[] extractBody(byte[] source, int bodyLen) {
        // The body starts after the 4 length bytes and the 1 code byte. bodyLen is the frame
        // length without the checksum, so for a 20-byte frame bodyLen is 16 and 11 body bytes are
        // taken from offset 5.
        return PacketSlicer.slice(source, 5, bodyLen - 5);
    }

    /**
     * 校验不通过时输出消息内容
     *
     * @param pushBytes 消息源二进制数组
     */
    private void onParseFailed(byte[] pushBytes) {
        // Only logs the whole frame as hex; the caller then drops it.
        YLog.debug("MessageCodec-->onParseFailed-->校验不通过,尝试看看消息内容 -->十六进制：\n" + HexCodec.toHex(pushBytes));
    }

    /**
     * 消息 头的第一个元素：长度
     *
     * @param pushBytes 消息源二进制数组
     */
    private int readLength(byte[] pushBytes) {
        // Reads bytes 0 to 3 as one number through their hex text, first byte most significant.
        // The value counts the whole frame except its 4 checksum bytes.
        return HexCodec.hexToInt(HexCodec.toHex(PacketSlicer.slice(pushBytes, 0, 4)));
    }

    /**
     * 消息 message的第一个元素：messageCode
     *
     * @param pushBytes 消息源二进制数组
     */
    private String readMessageCode(byte[] pushBytes) {
        // The single byte at offset 4, returned as hex text for the code table in dispatchMessage.
        return HexCodec.toHex(PacketSlicer.slice(pushBytes, 4, 1));
    }

    /**
     * 读取CRC
     *
     * @param pushBytes 消息源二进制数组
     */
    private int readCrc(byte[] pushBytes) {
        // The last 4 bytes, read the same way as the length field. They hold the checksum that
        // buildPacket appends.
        return HexCodec.hexToInt(HexCodec.toHex(PacketSlicer.slice(pushBytes, pushBytes.length - 4, 4)));
    }

    /**
     * 将 二进制数组 解析成 MESSAGE
     *
     * @param pushBytes 消息源二进制数组
     */
    public void parseMessage(byte[] pushBytes) {
        // A null argument does nothing beyond this log line, and any waiting partial frame stays
        // as it is.
        YLog.debug("MessageCodec-->parseMessage-->收到的消息长度=" + (pushBytes == null ? "null" : pushBytes.length + ""));
        // A read that continues a waiting frame is joined to it first.
        if (null != pushBytes && null != pendingBytes) {
            // Example: a 6-byte read is held. A following 18-byte read joins it into 24 bytes,
            // which passes the exact-fit test if the length field says 20.
            pushBytes = PacketSlicer.concat(pendingBytes, pushBytes);
            pendingBytes = null;
            pendingLength = 0;
        }
        // Nine bytes is the smallest frame: 4 length + 1 code + empty body + 4 checksum. Anything
        // shorter waits in the pending buffer for the rest.
        if (null != pushBytes && pushBytes.length < 9) {
            pendingBytes = pushBytes;
            // The length field is read only once at least 4 bytes are present; with fewer,
            // pendingLength stays 0.
            pendingLength = pushBytes.length >= 4 ? readLength(pushBytes) : 0;
            return;
        }
        if (null != pushBytes && pushBytes.length >= 9/*长度 code crc*/) {

            // Exact fit, e.g. a 20-byte frame whose length field says 16.
            if (pushBytes.length - 4 == readLength(pushBytes)) {
                // An exact fit goes on to the checksum test below.
                YLog.debug("MessageCodec-->parseMessage-->长度校验通过,长度=" + readLength(pushBytes));
            } else { // 粘包拆包处理
                YLog.debug("MessageCodec-->parseMessage-->长度校验不通过，头内长度字段=" + readLength(pushBytes) + " ，实际消息长度=" + (pushBytes.length - 4));
                // Fewer bytes than the length field promises: the frame is held whole, and the
                // join step at the top appends the next read to it.
                if (pushBytes.length - 4 < readLength(pushBytes)/*长度不够*/) {
                    YLog.debug("MessageCodec-->可能是单条信息拆分了，尝试缓存+合并");
                    pendingLength = readLength(pushBytes);
                    pendingBytes = pushBytes;
                    return;// 缓存 并结束
                }
                /*粘包*/
                if (readLength(pushBytes) >= 5 &&/*至少一个完整的包*/
                        pushBytes.length - 4 > readLength(pushBytes)/*多余*/) {
                    // More bytes than the frame needs: the first frame is cut at length + 4 and
                    // the rest is parsed again. Example: 30 bytes with a length of 16 give a
                    // 20-byte first frame and a 10-byte rest. A length below 5 can't describe a
                    // frame that has a code byte, so such a read is not split.
                    YLog.debug("MessageCodec-->可能是多条信息合并了,尝试拆分数据");
                    int firstFrameLength = readLength(pushBytes) + 4;
                    byte[] firstFrameBytes = PacketSlicer.slice(pushBytes, 0, firstFrameLength);// 第一个包
                    byte[] restBytes = PacketSlicer.slice(pushBytes, firstFrameLength, pushBytes.length - firstFrameLength);// 第二个拆包
                    // The first frame is parsed before the rest so that messages are dispatched in
                    // stream order. It fits exactly, so it never touches the pending buffer. Each
                    // further frame in the same read adds one level of recursion.
                    parseMessage(firstFrameBytes);
                    // A partial frame at the end stays pending for the next read.
                    parseMessage(restBytes);
                    return;// 透传 并结束
                }
                // Reached only when there are surplus bytes but the length field is below 5. The
                // whole read is dropped, including any frames after the first.
                YLog.debug("MessageCodec-->parseMessage-->长度有误，抛弃数据");
                onParseFailed(pushBytes);
                return;// 抛弃并结束
            }
            YLog.debug("MessageCodec-->parseMessage-->消息 大小= " + SizeFormatter.format(pushBytes.length));
            //校验CRC
            if (Checksum.checksumExcludingTail(pushBytes) != readCrc(pushBytes)) {
                // A checksum mismatch only logs and drops the frame. No status code is emitted,
                // and lastMessageCode keeps its old value.
                YLog.debug("MessageCodec-->parseMessage-->CRC校验不通过,通过消息体，计算得到CRC="
                        + Checksum.checksumExcludingTail(pushBytes)
                        + "消息体内，截取到的CRC=" + readCrc(pushBytes));
                onParseFailed(pushBytes);
            } else {
                YLog.debug("MessageCodec-->parseMessage-->CRC校验通过,CRC=" + readCrc(pushBytes));
                // 消息方向
                String messageCode = readMessageCode(pushBytes);
                YLog.debug("MessageCodec-->parseMessage-->消息code=" + messageCode);

                // 去重 + 高频消息过滤
                if (lastMessageCode.equals(messageCode)/*与上条消息编码一致*/) {
                    // A code equal to the previous frame's is dropped only when it is also in
                    // IgnoredCommands.ignoredCodes; other repeats pass. Bodies are not compared,
                    // so of two different messages in a row with the same listed code, the second
                    // is lost.
                    YLog.debug("MessageCodec-->parseMessage-->判断消息---重复=" + messageCode);
                    // 黑名单机制过滤
                    if (IgnoredCommands.ignoredCodes.contains(messageCode)) {
                        return;
                    }
                }
                // Set for every frame that gets this far, before dispatch, so the next frame is
                // compared with this one even if this body fails to decode.
                lastMessageCode = messageCode;

                // pushBytes.length - 4 equals the length field here, since only exact fits reach
                // this point.
                byte[] messageBodyBytes/*消息体,没有消息code和CRC*/ = extractBody(pushBytes, pushBytes.length - 4);
                dispatchMessage(messageBodyBytes, messageCode);// 消息分发
            }
        }
    }

    /**
     * 将[Message]打包为二进制数组
     *
     * @param messageBody 消息MESSAGE
     * @param messageCode 消息类型code
     */
    public byte[] buildPacket(Message messageBody, String messageCode) {
        // Builds one frame: 4-byte length, code byte, encoded body, 4-byte checksum. A null
        // message gives a null packet.
        byte[] packet = null;
        if (null != messageBody) {
            byte[] messageBodyBytes = encodeMessage(messageBody);
            // The length counts the 4 length bytes, the code byte and the body, but not the
            // checksum, matching what parseMessage expects; an 11-byte body gives 16.
            int length = messageBodyBytes.length + 5;

            // Written as 8 hex digits so that it fills the 4-byte length field read by readLength.
            String messageLengthHex = HexCodec.toHex(length, 8);

            // 计算MESSAGE
            String sourceHexString = messageLengthHex + messageCode;
            // messageCode is appended as hex text. It must be exactly two hex digits to produce
            // the single code byte that readMessageCode reads at offset 4.
            byte[] source = HexCodec.toBytes(sourceHexString);
            // 最终二进制
            source = PacketSlicer.concat(source, messageBodyBytes);
            // 计算crc
            String crcHexString = HexCodec.toHex(Checksum.checksum(source), 8);
            // The checksum is computed over length, code and body, before its own 4 bytes are
            // added, and is written as 8 hex digits. An 11-byte body therefore gives a 20-byte
            // packet.
            byte[] crc = HexCodec.toBytes(crcHexString);

            packet = PacketSlicer.concat(source, crc);// 拼合
        }
        return packet;
    }

    /**
     * 获取解析状态Subject
     */
    public PublishSubject<Integer> getResultSubject() {
        // Returns the shared subject itself, so every subscriber receives the same status codes.
        return resultSubject;
    }

}
