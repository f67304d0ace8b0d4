/*
 * Invite state: a flag, own and source codes, invited count, a ShareBean and an invite page.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

public class ShareTotalBean extends BaseBean {

    public int invite_flag;
    public String my_invite_code;
    public String from_invite_code;
    public String invited_count;
    public ShareBean share_list;
    public String invite_page;
}
