/*
 * Receives a MyInfo through onGetInfo and an EnteQueryBean through setSuccess, as two independent
 * callbacks.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.EnteQueryBean;
import com.torrovan.anydoor.bean.MyInfo;

import net.meltefen.mvp.view.BaseView;

public interface MyCompanyView extends BaseView {

    void onGetInfo(MyInfo bean);

    void setSuccess(EnteQueryBean bean);
}
