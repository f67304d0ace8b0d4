/*
 * Extends EnteQueryBean with coordinates, one RecruitBean, the SignUpInfo, a single EnteUserBean
 * contact and a nested ente_info.
 */
package com.torrovan.anydoor.bean;

public class EnteDetailBean extends EnteQueryBean {     // 从报名列表跳转详情页

    public String addr_lat;
    public String addr_lng;
    public RecruitBean recruitment;
    public SignUpInfo signup_recr_info;
    public EnteUserBean hr_contact_list;
    public EnteQueryBean ente_info;
}
