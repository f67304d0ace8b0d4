package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class BrokerListBean extends BaseBean {

    public BrokerBean list;
    /**
     * These codes differ from BrokerBean.status, where rejection is 3 or -1 and there is no 4.
     */
    public int status;//1:已申请且已通过审核 2:已申请但正在审核 3:申请被拒绝 4:未申请经纪人
}
