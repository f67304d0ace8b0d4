/*
 * Holds four string fields, down, shift, type and up, with no logic of its own.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class WorkBean extends BaseBean {

    public String down;
    public String shift;
    public String type;
    public String up;

}
