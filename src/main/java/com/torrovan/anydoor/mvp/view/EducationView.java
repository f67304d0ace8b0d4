/*
 * View contract with one no-argument success callback on top of BaseView.
 */
package com.torrovan.anydoor.mvp.view;

import net.meltefen.mvp.view.BaseView;

public interface EducationView extends BaseView {
    void success();
}
