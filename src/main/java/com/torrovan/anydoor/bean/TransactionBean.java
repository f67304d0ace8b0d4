/*
 * Holds one transaction record as public string fields on a BaseBean subclass, and nests a list of
 * the same type so one instance can carry a whole page of records.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class TransactionBean extends BaseBean {

    public String account;
    public String check_time;
    public String consume_type;
    public String consume_type_title;
    public String current_balance;
    public String detail;
    public String pay_method;
    public String pay_method_title;
    public String pay_status;
    public String paymoney;
    public String route;
    public String status;
    public String trans_amount;
    public String trans_id;
    public String trans_time;
    public String trans_title;
    public String user_name;
    public String type;
    /**
     * Nested records of this same type; null until assigned.
     */
    public List<TransactionBean> list;

}
