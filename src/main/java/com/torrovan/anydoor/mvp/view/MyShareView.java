/*
 * Single-callback view contract that receives a ShareTotalBean through onGetData.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.ShareTotalBean;

import net.meltefen.mvp.view.BaseView;

public interface MyShareView extends BaseView {
    void onGetData(ShareTotalBean bean);
}
