/*
 * Holds six string fields, from appid through sign, as plain public data with no logic of its own.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class WeiXinPayBean extends BaseBean {

    public String appid;
    public String mch_id;
    public String nonce_str;
    public String prepay_id;
    public String ts;
    public String sign;

}
