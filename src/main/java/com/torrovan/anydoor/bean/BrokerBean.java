/*
 * Holds one broker application record with shop and real names, license, identity images, location
 * fields, and a String status whose codes are listed beside it.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * 经纪人
 */
public class BrokerBean extends BaseBean {

    public String id;
    public String user_id;
    public String shop_name;
    public String real_name;//真实姓名
    public String license;
    public String positive;//正面照
    public String reverse;//反面照
    public String province;
    public String city;
    public String area;
    public String create_time;
    public String status;//1.通过  2.审核中 3.没通过 -1 拒绝
}
