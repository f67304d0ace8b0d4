/*
 * Carries a single order_id string, which is null until assigned.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class VOrderBean extends BaseBean{

    public String order_id;

}
