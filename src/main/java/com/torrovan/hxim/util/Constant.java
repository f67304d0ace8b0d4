/*
 * Holds the shared string and int keys that the IM code uses for special conversation entries,
 * account-state broadcasts, conference invitations, message extension attributes and user types.
 * It extends EaseConstant, so code that refers to Constant also sees the keys EaseConstant
 * defines. The nested interfaces group related values, and their fields are implicitly public
 * static final, so each one acts as a constant reached through its interface name.
 */
package com.torrovan.hxim.util;

import com.hyphenate.easeui.EaseConstant;

/**
 * Constant related to IM
 */
public class Constant extends EaseConstant{
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    /**
     * ACCOUNT_REMOVED, ACCOUNT_CONFLICT and ACCOUNT_FORBIDDEN share a package-style prefix, but
     * the two kicked reasons below are bare words, so a prefix match on the first three will not
     * match them.
     */
    public static final String ACCOUNT_REMOVED = "com.torrovan.anydoor.broadcast.account_removed";
    public static final String ACCOUNT_CONFLICT = "com.torrovan.anydoor.broadcast.conflict";
    public static final String ACCOUNT_FORBIDDEN = "com.torrovan.anydoor.broadcast.user_forbidden";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";

    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

    public static final String EM_CONFERENCE_ID="em_conference_id";
    public static final String EM_CONFERENCE_PASSWORD="em_conference_password";
    public static final String EM_CONFERENCE_TYPE="em_conference_type";
    public static final String EM_CONFERENCE_OP="em_conference_op";
    public static final String EM_MEMBER_NAME="em_member_name";
    public static final String OP_INVITE = "invite";
    public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker";
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";


    public static final String MSG_ATTR_EXTENSION = "msg_extension";
    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    /**
     * MSG_ATTR_CONF_PASS and EXTRA_CONFERENCE_PASS hold the same text "password", so if both are
     * written into one attribute map or Bundle, the second write replaces the first.
     */
    public static final String MSG_ATTR_CONF_PASS = "password";


    public static final String EXTRA_CONFERENCE_INVITER = "inviter";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";
    /**
     * EXTRA_CONFERENCE_ID is "confId" while MSG_ATTR_CONF_ID is "conferenceId", so a conference id
     * copied from message attributes into extras has to change key.
     */
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE="msgtype";
    /**
     * The same text is the host suffix of the request URLs in ContactUtil.
     */
    public static final String Suffix_Login_IM = "im-login.example";

    /**
     * This is package-private, so it is visible only inside com.torrovan.hxim.util. The ids are
     * 11-character digit strings; compare them as strings so the leading zeros are kept.
     */
    interface SystemId {
        String Men = "00000000010";
        String x2 = "00000000020";
        String x3 = "00000000030";
        String x4 = "00000000040";
    }

    public interface MsgCode {//消息码,用来转换显示消息。
        String EntryApproved = "entryApproved";//审批入场申请_已通过
        String EntryRefuse = "entryRefuse";//审批入场申请_已拒绝
        String QuitConfirm = "quitConfirm";
    }

    public interface Cmd_Action {
        String Update = "update";
    }

    public interface Cmd_Attr {
        String Avatar = "avatar";
        String Nick = "nick";
    }

    public interface Action {
    }

    public interface Msg_Attr {
        //判定消息类型的字段参数，多数时候位于消息的扩展属性中
        String ContentType = "contentType";//内容类型
        String ExtType = "extType";//扩展类型
        String Action = "action";
        String ExtraInfo = "extraInfo";//额外信息
        String ExtInfo = "extInfo";//扩展信息
    }

    public interface ContentType {
        String WebLink = "webLink";// Web链接类型
        String InnerPage = "innerPage";// 应用内跳转类型
        String Custom = "custom";// 自定义类型
        String Sign_Live = "sign_live";//开播消息
        String Join_Live = "join_live";//加入直播间
        String Join_Live_Virtual = "join_live_virtual";//加入直播间（模拟真人）
        String Pause_Live = "pause_live";// 暂停直播
        String Stop_Live = "stop_live";//停止直播
        String Start_Live = "start_live";//重新开始直播
        String Follow_Ente = "follow_ente";//关注机构
    }

    /**
     * These are ints, but ContactUtil stores the user type in EaseUser's ex3 as text, so a system
     * user is kept as "2" and must be compared as a string or parsed back.
     */
    public interface UserType {
        int CommenUser = 0;//普通用户
        int EnteUser = 1;//机构用户
        int SystemUser = 2;//系统用户
    }
}
