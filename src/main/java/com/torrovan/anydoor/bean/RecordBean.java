/*
 * One recording of a live session: an id, a video url, and the publish start and done times.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class RecordBean extends BaseBean {

    public String _id;
    public String record_video_url;         //录播地址
    public String publish_time;             //直播时间
    public String publish_done_time;        //直播结束时间
}
