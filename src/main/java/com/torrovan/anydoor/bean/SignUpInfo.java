/*
 * A name and signup time, held by EnteDetailBean as signup_recr_info.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class SignUpInfo extends BaseBean {

    public String name;         //姓名
    public String signup_time;  //报名时间
}
