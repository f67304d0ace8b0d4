/*
 * Delivers a list of BrokerBean records, with a separate no-argument callback for the error case.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.BrokerBean;

import java.util.List;

import net.meltefen.mvp.view.BaseView;

public interface BrokerView extends BaseView {

    void onGetComment(List<BrokerBean> beans);

    void onErrorCallBack();
}
