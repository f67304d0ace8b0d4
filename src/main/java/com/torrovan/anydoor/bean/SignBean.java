/*
 * Sign and schedule record: signup and work times, start and end with statuses, and ente up and
 * down times; three SignBean lists let one type nest sign, work and list entries.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class SignBean extends BaseBean {
    public String id;
    public String name;
    public String signup_time;
    public String type;
    public String month;
    public String year;
    public String up;
    public String down;

    public String start;
    public String start_status;
    public String end;
    public String end_status;
    public String date;
    public String limit;
    public String ente_up;
    public String ente_down;
    public String signup_time_format;
    public List<SignBean> sign;
    public List<SignBean> work;
    public List<SignBean> list;





}
