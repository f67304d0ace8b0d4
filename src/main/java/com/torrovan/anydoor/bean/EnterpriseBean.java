/*
 * Profile of one entity: id and _id, logo, label copy, rating, coordinates, region and address
 * parts, industry, scale, society code, salary, auth status, intro link and text, plus its latest
 * live.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

//企业
public class EnterpriseBean extends BaseBean {
    public String id;
    public String _id;
    public String name;
    public String logo;
    public String head_img;
    public String be_label_copy;
    /**
     * star is a String here, unlike the int star in EnteQueryBean.
     */
    public String star;
    public String addr_lat;
    public String addr_lng;
    public String region;
    public String province;
    public String city;
    public String district;
    public String address;
    public String industry;
    public String scale;
    public String society_code;
    public String avg_salary;
    public String auth_status;
    public String intro_url;            //链接地址
    public String intro_content;
    public String recruitment_text;
    public int had_favorite;
    /**
     * LiveBean holds an EnterpriseBean in ente_info, so these two types can nest in each other.
     */
    public LiveBean last_live_info;
}
