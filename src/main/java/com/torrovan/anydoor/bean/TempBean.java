/*
 * An id, a value and a template image url; TemplateBean lists these.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class TempBean extends BaseBean {

    public String id;
    public String value;
    public String template_image_url;
}
