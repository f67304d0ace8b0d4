// Stand-in for the app's customised EaseUI EaseUser: an IM contact with nickname, avatar, three extra fields
// (ex1 refresh time, ex2 company id, ex3 user type), a remark and a service flag.
package com.hyphenate.easeui.domain;

import android.text.TextUtils;

public class EaseUser {

    private final String username;
    private String nickname;
    private String avatar;
    private String ex1;
    private String ex2;
    private String ex3;
    private String remark;
    private boolean service;

    public EaseUser(String username) {
        this.username = username;
    }

    public EaseUser(String username, String nickname, String avatar, String ex1, String ex2, String ex3, String remark) {
        this.username = username;
        this.nickname = nickname;
        this.avatar = avatar;
        this.ex1 = ex1;
        this.ex2 = ex2;
        this.ex3 = ex3;
        this.remark = remark;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The nickname, or the user name when there is none. */
    public String getShowName() {
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEx1() {
        return ex1;
    }

    public void setEx1(String ex1) {
        this.ex1 = ex1;
    }

    public String getEx2() {
        return ex2;
    }

    public void setEx2(String ex2) {
        this.ex2 = ex2;
    }

    public String getEx3() {
        return ex3;
    }

    public void setEx3(String ex3) {
        this.ex3 = ex3;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isService() {
        return service;
    }

    public void setService(boolean service) {
        this.service = service;
    }
}
