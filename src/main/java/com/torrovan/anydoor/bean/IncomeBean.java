/*
 * One invited user's income row: names, company, registration time, account and job status,
 * settlement fields and an invite code; list nests rows and count is a String.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class IncomeBean extends BaseBean {
    public String count;
    public String user_id;
    public String nick_name;
    public String real_name;
    public String company;
    public String reg_time;               // 注册时间
    public int account_status;           // 账号状态 0:未填写资料 1:填写资料但未通过审核 2:填写资料但被拒绝 3:资料通过审核
    public String account_status_text;
    public String job_status;             // 求职状态 0:离职 1:在职
    /**
     * settlement_fee is a float, so adding up many rows can collect rounding error.
     */
    public float settlement_fee;         // 结算金额
    public String settlement_status;     // 结算状态
    public String settlement_type;       // 结算字段名称
    public String my_invite_code;        // 我的邀请码

    public List<IncomeBean> list;
}
