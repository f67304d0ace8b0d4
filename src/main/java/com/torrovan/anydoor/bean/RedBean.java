package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * 红包
 */
public class RedBean extends BaseBean {
    /**
     * money is a String; data and msg are separate text fields.
     */
    public String data;
    public String red_id;
    public String money;
    public String msg;
}
