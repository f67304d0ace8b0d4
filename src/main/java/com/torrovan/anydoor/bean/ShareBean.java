/*
 * Share content per channel: one ShareDetailBean for each of six share targets, looked up by field
 * name.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class ShareBean extends BaseBean {

    public ShareDetailBean sina_share;
    public ShareDetailBean qq;
    public ShareDetailBean wx_zone_share;   //微信朋友圈
    public ShareDetailBean qq_zone_share;
    public ShareDetailBean sms_share;       //短信
    public ShareDetailBean wx_share;
}
