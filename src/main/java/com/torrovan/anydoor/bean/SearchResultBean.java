/*
 * One search hit with city and name, an EnterpriseBean slot and a RecruitBean slot, a result_type
 * code naming the kind, and a nested list.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class SearchResultBean extends BaseBean {

    public String city;
    public String name;
    public String result_type;                  // 1 企业， 2 招聘
    public EnterpriseBean result_ente;
    public RecruitBean result_recr;

    public List<SearchResultBean> list;
}
