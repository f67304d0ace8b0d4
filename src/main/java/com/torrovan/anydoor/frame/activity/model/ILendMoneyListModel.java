/*
 * Declares a paged fetch by token and page string with an HttpCallback, plus an OkHttpManager
 * getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface ILendMoneyListModel {
    void getData(String token ,String page,HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
