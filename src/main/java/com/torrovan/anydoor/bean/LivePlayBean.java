/*
 * The play addresses of one live stream in three forms, m3u8, rtmp and flv, plus an ente id, a
 * chat room id, the start time in two forms and an int status.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class LivePlayBean extends BaseBean {

    public String m3u8_url;                 //m3u8
    public String rtmp_url;                 //rtmp
    public String flv_url;                  //flv
    public String ente_id;
    public String hx_chatroom_id;               //环信ID
    public String start;                        //开始时间
    public String start_format;                 //开始时间戳
    public int status;                          //启用状态
}
