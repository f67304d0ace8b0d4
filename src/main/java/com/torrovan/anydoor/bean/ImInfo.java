/*
 * A username and token pair, carried by SimpleUser as im_info.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class ImInfo extends BaseBean {
    public String username;
    public String token;
}
