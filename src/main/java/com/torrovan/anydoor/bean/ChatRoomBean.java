/*
 * A chat room's id, name, owner and integer affiliation count, embedded by LiveBean.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class ChatRoomBean extends BaseBean {
    public String id;
    public String name;
    public String owner;
    public int affiliations_count;
}
