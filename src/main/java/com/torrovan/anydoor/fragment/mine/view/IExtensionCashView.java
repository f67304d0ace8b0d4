/*
 * Screen contract: toggle the progress dialog and receive the fetched is_auth string.
 */
package com.torrovan.anydoor.fragment.mine.view;

import com.torrovan.anydoor.frame.common.mvp.BaseView;

public interface IExtensionCashView extends BaseView{

    @Override
    void showProgressDialog();

    @Override
    void dismissProgressDialog();

    void checkAuth(String isAuth);
}
