/*
 * One service fee return row: id and names, money and paymoney, a String status code, a type,
 * typetype and count; list nests more rows of the same type.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

/**
 * 服务费返回列表
 */
public class ReturnListBean extends BaseBean {

    public String id;
    public String name;
    public String nick_name;
    public String money;
    //状态：0已返回；1待返回；2已停止返回；3已被解聘；4在职未提交；
    // 5申请解聘未通过;  6申请解聘通过（待处理）; 7 已主动离职； 8申请离职未通过；9 申请离职通过（待处理）
    public String paymoney;
    public String status;
    public String type;      //状态：0整体一次性返回;1逐月返回，如果是周结或日结就没有type字段
    public String typetype;
    public String count;

    public List<ReturnListBean> list;
}
