/*
 * Describes one banner entry with image, title, flag, link and content reference; its nested Type
 * constants are the string kinds link, ente and live.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class BannerBean extends BaseBean {
    public int type;            // 1 组织
    public String img_url;
    public String title;
    public String flag;
    public String href;
    public String content_id;
    public String content_type;

    public interface Type {
        //链接
        String Link = "link";
        //组织
        String Ente = "ente";
        //直播
        String Live = "live";
    }
}
