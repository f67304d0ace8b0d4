/*
 * An order id with two payment payloads: alipay_order_str and a WeiXinPayBean.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * 订单
 */
public class OrderBean extends BaseBean {
    public String order_id;
    public String alipay_order_str;
    public WeiXinPayBean wx_unifiedOrder;
}
