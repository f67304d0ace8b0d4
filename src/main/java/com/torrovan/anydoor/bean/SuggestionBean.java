/*
 * A feedback entry with title, contents, image urls, a creation time, and op contents and status.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class SuggestionBean extends BaseBean {

    public String title;
    public String contents;
    public String images_url;
    public String created_time_formart;
    public String op_contents;
    public String op_status;
}
