/*
 * Holds one jobseeker record, or a list of them under list, as plain public String fields filled
 * straight from server data, with no checks or parsing.
 */
package com.torrovan.anydoor.fragment.mine;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class JobseekerBean extends BaseBean {
    public String name;
    public String mobile_phone;
    public String nick_name;
    public String user_id;
    public String real_name;
    public String work_no;
    public String sex;
    public String id;
    public String count;
    public String sup_id;
    public String id_card;
    public String workstatus;
    public String time_hour;
    public String interview_time;
    /**
     * Children use the same type, so a reply can nest records to any depth.
     */
    public List<JobseekerBean> list;
    public String quit_time;
    public String ord_id;
    public String status;
    public String result;
    public String ente_id;
    public String ser_id;
    public String create_time;
    public String return_type;
    public String report_time;
}
