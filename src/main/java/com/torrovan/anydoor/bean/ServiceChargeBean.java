/*
 * A service charge entry with id, name, apply flag, settle and create dates and hand-in money;
 * list nests entries.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class ServiceChargeBean extends BaseBean {

    public String id;
    public String name;
    public String is_apply;
    public String settle_date;
    public String create_time;
    public String hand_in_money;

    public List<ServiceChargeBean> list;
}
