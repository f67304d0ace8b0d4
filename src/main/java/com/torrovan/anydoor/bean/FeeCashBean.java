package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

/**
 * 服务费提现
 */
public class FeeCashBean extends BaseBean {

    public String id;
    public String money;        //服务费
    public String paymoney;     //金额
    /**
     * Status codes are Strings, so compare with "0" to "3", not ints.
     */
    public String status;       //0:待结算 ; 1:服务费已结算 ; 2:已提测 ; 3:已提现
    public String name;         //组织名称
    public String nick_name;         //组织简称
    public String real_name;         //组织直属联系人

    public List<FeeCashBean> list;
}
