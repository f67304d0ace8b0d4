/*
 * Holds a rate in float and percent text, a minimum apply money, and a balance.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class BalanceRateBean extends BaseBean {
    public String rate_float;
    public String rate_percent;
    public String min_apply_money;
    public String balance;
}
