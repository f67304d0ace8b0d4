/*
 * One service fee record with names, fee and amount, status, and entry and settlement dates each
 * paired with a time field; list nests more records.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

/**
 * 服务费记录
 */
public class FeeListBean extends BaseBean {

    public String id;
    public String money;        //服务费
    public String paymoney;     //金额
    /**
     * Status is a String, so compare it as text, e.g. "1", not 1.
     */
    public String status;       //0:待结算 ; 1:服务费已结算 ; 2:已提测 ; 3:已提现
    public String name;         //组织名称
    public String nick_name;         //组织简称
    public String real_name;         //组织直属联系人
    public String create_date;         //入账时间
    public String create_time;
    public String hand_in_money;
    public String settle_date;         //结算时间
    public String settle_time;

    public List<FeeListBean> list;
}
