/*
 * Holds the user's own invite code, the code they came from, and an invited count. It does not
 * extend BaseBean; its private fields are reached through getters and setters that store and
 * return values unchanged, null included.
 */
package com.torrovan.anydoor.bean;

public class InviteInfo {

    private String my_invite_code;
    private String from_invite_code;
    private String invited_count;

    public String getFrom_invite_code() {
        return from_invite_code;
    }

    public void setFrom_invite_code(String from_invite_code) {
        this.from_invite_code = from_invite_code;
    }

    public String getInvited_count() {
        return invited_count;
    }

    public void setInvited_count(String invited_count) {
        this.invited_count = invited_count;
    }

    public String getMy_invite_code() {
        return my_invite_code;
    }

    public void setMy_invite_code(String my_invite_code) {
        this.my_invite_code = my_invite_code;
    }
}
