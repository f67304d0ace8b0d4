package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * 获取后台签名订单
 */
//  order_id	String	订单ID
//  total_fee	string
public class OrderIdBean extends BaseBean {
    public String order_id;
    /**
     * For example 12.50 is sent as "1250"; divide by 100 before showing it.
     */
    public String total_fee;    //已经扩大100倍
}
