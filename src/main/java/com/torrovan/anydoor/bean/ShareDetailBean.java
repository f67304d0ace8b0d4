/*
 * Title, intro, link and two image urls for one share target.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class ShareDetailBean extends BaseBean {

    public String title;
    public String intro;
    public String link;
    public String img_url;
    public String share_img_url;

}
