/*
 * One fee record detail: recruitment name, days, status, amounts, user and order ids, the hiring
 * ente, timing fields and a return type, with every value kept as a String.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * 提现服务费
 */
public class FeerecordDetailBean extends BaseBean {

    public String id;
    public String name;   //招聘名称
    public String days;
    public String status;
    public String paymoney;   //金额
    public String user_id;
    public String ord_id;
    public String sup_id;
    public String ente_id;         //招聘单位
    public String nick_name;      //招聘单位简称
    public String apply_status;   //s_apply_list 中的状态
    public String type;           // 如果是1就是小时结算，如果是0就是日结
    public String interview_time;      //面试时间
    /**
     * Two amounts live here, paymoney and money, so keep them apart when summing.
     */
    public String money;              //附加服务费
    public String month;              //回款周期
    public String on;
    public String forever;
    public String create_time;         //s_ord_log发送时间
    public String report_time;        // 1报到时间 2录用时间
    public String real_name;        //公司直属联系人

    public String return_type;        //服务费返还信息 0无返还，1逐月返还
}
