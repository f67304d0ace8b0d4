/*
 * Wraps a count, a next field and one InvitedUserBean holding the list.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class InvitedUserListBean extends BaseBean {

    public String count;
    public String next;
    public InvitedUserBean my_invite_list;
}
