/*
 * List view over a PageData of MyTaxData, the same type IMyTaxView uses; it declares no members.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.frame.entity.PageData;

public interface ITaxDrawView extends BaseListView<PageData<MyTaxData>>,BaseView {
}
