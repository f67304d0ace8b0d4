/*
 * Carries one account record: realname, account, pay password, ts, balance and money amounts, with
 * every field held as a String.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class AlipayBean extends BaseBean {
    public String id;
    public String type;
    public String realname;
    public String account;
    public String si;
    public String pay_password;
    public String ts;
    public String balance;
    public String money;
    public String account_id;
}
