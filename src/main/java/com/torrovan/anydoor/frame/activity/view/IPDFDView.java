/*
 * View contract with one ok callback that receives a path string.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseView;

public interface IPDFDView extends BaseView {
    void ok(String path);
}
