/*
 * View contract with four no-argument show methods, and setData taking a WagesDetailData.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.WagesDetailData;

public interface IWagesDetailView extends BaseView {
    void showProgressView();
    void showRecyclerView();
    void showReloadView();
    void showNoDataView();
    void setData(WagesDetailData data);
}
