/*
 * Holds an ente's profile, per-gender price and day terms, salary, job status and address fields,
 * all flat. It nests its own type as return_info and as list, so one class serves both a single
 * record and a page of records.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class EnteQueryBean extends BaseBean {

    public String id;
    public String _id;
    public String name;
    public String code;
    public int had_favorite;
    public String job_status;  //录取：1未上岗， 2已上岗 ，3请假 4 离岗
    public String work_no;
    public String man_price;
    public String man_days;
    public String woman_price;
    public String woman_days;
    public String avg_salary;
    public String level;
    public String quit;
    public String month;
    public String head_img;
    public String logo;
    public String be_label_copy;
    /**
     * star is an int here but a String in EnterpriseBean, so values cannot be moved between the
     * two directly.
     */
    public int star;
    public String forever;
    public String region;
    public String province;
    public String city;
    public String district;
    public String address;
    public String industry;
    public String scale;
    public String auth_status;
    public String intro_content;
    public String emp_id;
    public String recruitment_text;
    /**
     * Recursive field: return_info is another EnteQueryBean, so it may carry its own return_info
     * and list.
     */
    public EnteQueryBean return_info;
    public String return_type;
    public List<EnteQueryBean> list;
}
