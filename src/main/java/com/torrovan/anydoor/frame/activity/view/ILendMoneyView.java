/*
 * View contract that adds only a submitOK callback to BaseView.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseView;

public interface ILendMoneyView extends BaseView {
    void submitOK();
}
