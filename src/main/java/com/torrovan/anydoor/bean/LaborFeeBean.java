/*
 * One labor fee entry for an ente, with money, status, dates and receipt number as Strings; list
 * nests further entries.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class LaborFeeBean extends BaseBean {
    public String ente_id;
    public String id;
    public String money;
    public String name;
    public String status;
    public String pdate;
    public String settle_date;
    public String receipt_num;

    public List<LaborFeeBean> list;
}
