/*
 * A float balance_amount, an int not_set_password flag and a long latest transaction time.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class GoldBean extends BaseBean {

    public float balance_amount;
    public int not_set_password;
    public long latest_trans_time;
}
