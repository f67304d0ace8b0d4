/*
 * Holds version details as strings, plus force_update, an int that reads 0 when the value is never
 * set.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class VersionInfoBean extends BaseBean {

    public String version_num;
    public String version_title;
    public String version_info;
    public String download_url;
    public int force_update;

}
