/*
 * View contract that adds only an addSuccess callback to BaseView.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseView;

public interface IAddAlipayIDView extends BaseView {
    void addSuccess();
}
