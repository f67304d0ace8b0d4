/*
 * Contract that presenters use to reach the screen's activity and drive a progress dialog.
 */
package com.torrovan.anydoor.frame.common.mvp;

import android.app.Activity;

public interface BaseView {

    Activity getActivity();

    void showProgressDialog();

    void showProgressDialog(String message);

    void dismissProgressDialog();

}
