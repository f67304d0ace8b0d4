/*
 * List view whose list data is a PageData of MyTaxData; it declares no members of its own.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.frame.entity.PageData;

public interface IMyTaxView extends BaseListView<PageData<MyTaxData>>, BaseView{

}
