/*
 * List view that WagesListPresenter drives; it declares no members, so every view call comes from
 * BaseListView or BaseView.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.frame.entity.WagesListData;

public interface IWagesListView extends BaseListView<PageData<WagesListData>>, BaseView {
}
