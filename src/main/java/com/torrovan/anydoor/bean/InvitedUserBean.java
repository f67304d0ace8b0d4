/*
 * A user who was invited: profile fields, invite code, job status as a String and work_status as
 * an int, and an ente_info; list, count and my_invited_user_count let this same type carry a page
 * of invited users.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class InvitedUserBean extends BaseBean {
    public String user_id;
    public String nick_name;
    public String real_name;
    public String birthday;
    public String birthday_format;
    public String gender;
    public String head_img;
    public String education_title;
    public String info_rate;
    public String signature;
    public String reg_time;
    public String my_invite_code;
    public String job_status;

    public String count;
    public String update_time;
    public EnteQueryBean ente_info;
    public String reg_time_format;

    public List<InvitedUserBean> list;
    public String my_invited_user_count;
    public int work_status;
}
