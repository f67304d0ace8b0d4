/*
 * One comment: contents, a float star value, labels, raw and formatted creation time, the author
 * as a SimpleUser, and zan counts.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class CommentBean extends BaseBean {
    public String _id;
    public String contents;
    public float star;
    public String zan_count;
    public String labels;
    public String created_time;
    public String created_time_format;
    public SimpleUser user_info;
    public int my_zan_count;
}
