/*
 * List view of VbtemplateBean items that also receives a VOrderBean, a VBalance, and a no-argument
 * service failure callback.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.VBalance;
import com.torrovan.anydoor.bean.VOrderBean;
import com.torrovan.anydoor.bean.VbtemplateBean;

import net.meltefen.mvp.view.BaseListView;

public interface VbView extends BaseListView<VbtemplateBean> {
    void onGotOrder(VOrderBean vOrderBean);
    void onServiceFail();

    void setVBalance(VBalance vBalance);
}
