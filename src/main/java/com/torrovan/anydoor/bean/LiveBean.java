/*
 * Live session data: intro, start time as a long plus formatted text, status, title, viewer and
 * login counts, a chat room id and object, the EnterpriseBean, recruitments, recordings and share
 * info.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

//直播
public class LiveBean extends BaseBean {

    public String id;
    public String intro;
    public long start;
    public String start_format;
    public int status;
    public String live_head_url;
    public String view_user_cont;
    public String title;
    public int recruitment_need_total;
    public String target_group;
    public String login_users_count;
    public String hx_chatroom_id;//环信聊天室id ，请通过该id， 获取聊天室成员
    public ChatRoomBean hx_chatroom;

    /**
     * EnterpriseBean holds a LiveBean as last_live_info, so these two types can nest in each
     * other.
     */
    public EnterpriseBean ente_info;
    public List<RecruitBean> recruitment;

    public List<RecordBean> record_list;
    public ShareInfoBean share_info;
}
