/*
 * List view of InvitedUserBean items that also receives an InvitedUserListBean through showDate.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.InvitedUserBean;
import com.torrovan.anydoor.bean.InvitedUserListBean;

import net.meltefen.mvp.view.BaseListView;

public interface MyInvitedView extends BaseListView<InvitedUserBean> {

    void showDate(InvitedUserListBean bean);
}
