/*
 * List view whose list data is a PageData of ElectronicContractBean; it declares no members of its
 * own.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.bean.ElectronicContractBean;
import com.torrovan.anydoor.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.PageData;

public interface IElectronicContractListView extends BaseListView<PageData<ElectronicContractBean>>, BaseView {
}
