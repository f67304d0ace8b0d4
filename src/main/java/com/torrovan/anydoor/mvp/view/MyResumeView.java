/*
 * Single-callback view contract that receives a MyInfo through showDate.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.MyInfo;

import net.meltefen.mvp.view.BaseView;

public interface MyResumeView extends BaseView {
    void showDate(MyInfo date);

}
