/*
 * Contact with name, mobile and chat id; Sup has the same fields.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class Ord extends BaseBean {
    public String real_name;       //姓名
    public String mobile;          //手机号
    public String im_name;         //环信ID
}
