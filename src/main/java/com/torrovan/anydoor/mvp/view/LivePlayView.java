/*
 * Data view typed to LiveBean that additionally receives a LivePlayBean through onGetLivePlayBean.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.LiveBean;
import com.torrovan.anydoor.bean.LivePlayBean;

import net.meltefen.mvp.view.BaseDataView;

public interface LivePlayView extends BaseDataView<LiveBean> {
    void onGetLivePlayBean(LivePlayBean bean);
}
