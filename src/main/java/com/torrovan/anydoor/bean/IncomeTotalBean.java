/*
 * Invite totals: a nested IncomeBean list, two head counts as Strings and a float amount.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * 收入
 */
public class IncomeTotalBean extends BaseBean {
    public IncomeBean my_invite_list;     //一级
    public String invite_number;          // 一级人数
    public String next_invite_number;     // 次级人数
    public float invite_amount;           // 一级总收入
}
