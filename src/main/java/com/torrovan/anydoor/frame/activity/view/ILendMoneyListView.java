/*
 * List view whose list data is a PageData of LendMoneyBean; it declares no members of its own.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.bean.LendMoneyBean;
import com.torrovan.anydoor.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.PageData;

public interface ILendMoneyListView extends BaseListView<PageData<LendMoneyBean>> ,BaseView{
}
