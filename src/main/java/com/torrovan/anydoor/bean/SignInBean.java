/*
 * A sign-in record holding its ente, its work, a long signup time, a nested sign of the same type,
 * and String status and times.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * 我的签到
 */
public class SignInBean extends BaseBean {

    public EnteBean ente;
    public WorkBean work;
    public long signup_time; /**报名时间*/
    public SignInBean sign;

    public String type;
    public String status;              //1报到 2，上岗
    public String start;
    public String end;
    public String up;
    public String down;

}
