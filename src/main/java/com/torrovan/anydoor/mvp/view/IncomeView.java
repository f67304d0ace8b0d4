/*
 * List view of IncomeBean items that also receives a single IncomeTotalBean through
 * onGetIncomeTotal.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.IncomeBean;
import com.torrovan.anydoor.bean.IncomeTotalBean;

import net.meltefen.mvp.view.BaseListView;

public interface IncomeView extends BaseListView<IncomeBean> {
    void onGetIncomeTotal(IncomeTotalBean bean);
}
