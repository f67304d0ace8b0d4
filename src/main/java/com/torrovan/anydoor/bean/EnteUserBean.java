/*
 * A contact person's user id, name, head image and title; EnteDetailBean holds one.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class EnteUserBean extends BaseBean {    //招聘负责人

    public String user_id;
    public String contact_name;
    public String head_img;
    public String contact_title;        // 职称
}
