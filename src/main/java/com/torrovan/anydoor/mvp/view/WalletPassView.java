/*
 * Single-callback view contract reporting success with one int argument.
 */
package com.torrovan.anydoor.mvp.view;

import net.meltefen.mvp.view.BaseView;

public interface WalletPassView extends BaseView {
    void onSuccess(int r);
}
