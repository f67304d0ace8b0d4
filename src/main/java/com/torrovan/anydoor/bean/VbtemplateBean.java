/*
 * Pairs a vcoin_title string with a vcoin_value string and has no logic of its own.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class VbtemplateBean extends BaseBean {

    public String vcoin_title;
    public String vcoin_value;

}
