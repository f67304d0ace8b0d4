/*
 * Share title, description, image and link url, used by LiveBean.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class ShareInfoBean extends BaseBean {

    public String title;
    public String description;
    public String share_img;
    public String link_url;
}
