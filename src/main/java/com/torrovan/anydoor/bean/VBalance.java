/*
 * Holds a balance snapshot as two strings plus an int flag that defaults to 0.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class VBalance extends BaseBean {

    public String balance_amount;
    public String latest_trans_time;
    public int not_set_password;

}
