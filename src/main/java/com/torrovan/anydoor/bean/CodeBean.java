/*
 * A person's id, real name and QR code field, with a list of further CodeBean items.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class CodeBean extends BaseBean {
    public String id;
    public String real_name;
    public String qrcode;//二维码地址

    public List<CodeBean> list;
}
