/*
 * Holds one advance request. Each field is a String with a plain getter and setter, and nothing in
 * the class converts or checks a value.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * One advance (借支) request: status is "1" approved, "0" under review, "-1" refused.
 */
public class LendMoneyBean extends BaseBean {

    private String create_time;
    private String money;
    private String paymoney;
    private String account;
    /**
     * Compared as text ("1", "0", "-1") rather than as a number, and null until set.
     */
    private String status;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
