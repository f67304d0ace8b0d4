/*
 * Receives a ShareTotalBean through onGetData and a TemplateBean through onGetComment, two
 * independent callbacks.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.ShareTotalBean;
import com.torrovan.anydoor.bean.TemplateBean;

import net.meltefen.mvp.view.BaseView;

public interface ShareMoneyView extends BaseView {
    void onGetData(ShareTotalBean data);

    void onGetComment(TemplateBean data);
}
