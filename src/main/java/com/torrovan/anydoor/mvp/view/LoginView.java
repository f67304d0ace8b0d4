/*
 * User data view with callbacks for login success or failure, auth binding and auth failure, and
 * verify success.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.User;

import net.meltefen.mvp.view.BaseDataView;

public interface LoginView extends BaseDataView<User> {

    void onLoginSuccess();

    void onLoginFailed(String msg);

    void onAuth2Bind(User bean);

    void onAuthLoginFail();

    void onGetVerifySuccess();
}
