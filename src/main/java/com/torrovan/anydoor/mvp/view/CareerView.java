/*
 * View contract with a single no-argument success callback on top of BaseView.
 */
package com.torrovan.anydoor.mvp.view;

import net.meltefen.mvp.view.BaseView;

public interface CareerView extends BaseView {
    void success();
}
