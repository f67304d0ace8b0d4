/*
 * Plain data holder with public string fields for an extended message or notification record and
 * one int confirmation status; it has no logic of its own.
 */
package com.torrovan.hxim.domain;

public class ExtInfoBean extends com.torrovan.anydoor.base.BaseBean {
    public String id;
    public String url;
    public String file;
    public String contentType;
    public String flag;
    public String msgCode;
    public String msgTitle;      //通知的标题
    public String msgContent;     //通知显示的内容(通知详情)
    public String pageId;
    public String pageContronl;
    public String confirmTime;
    /**
     * Starts at -1 rather than Java's int default of 0, so an unset status is distinct from a real
     * 0.
     */
    public int confirmStatus = -1;

}
