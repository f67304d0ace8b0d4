/*
 * One career entry: position, company name, career_work text, and entry and leave times, each with
 * a formatted form alongside.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class Career extends BaseBean {
    public String id;
    public String position;
    public String company_name;
    public String entry_time;
    public String entry_time_format;
    public String career_work;
    public String leave_time;
    public String leave_time_format;
}
