/*
 * Invite code, real name, an int count and income fee, plus a list of TempBean templates.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class TemplateBean extends BaseBean {

    public String my_invite_code;
    public String real_name;
    public int count;
    public String income_fee;

    public List<TempBean> list;
}
