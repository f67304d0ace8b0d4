/*
 * Receives a User through showDate, plus a no-argument error callback.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.User;

import net.meltefen.mvp.view.BaseView;

public interface MyInfoView extends BaseView {
    void showDate(User date);

    void onErrorCallBack();

}
