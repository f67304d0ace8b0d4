/*
 * Invite payload: a remark plus nested club and user records whose snake_case field names mirror
 * the keys they hold.
 */
package com.torrovan.hxim.domain;

public class InviteInfoBean {
    public String remark;
    /**
     * Non-static inner class, so creating one in Java code needs an enclosing InviteInfoBean
     * instance.
     */
    public class ClubInfo {
        public String club_id;
        public String club_name;
        public String club_logo;
    }

    public class UserInfo {
        public String user_id;
        public String nick_name;
        public String head_img;
    }

    public ClubInfo club_info;
    public UserInfo user_info;
}
