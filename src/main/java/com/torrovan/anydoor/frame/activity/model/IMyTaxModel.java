/*
 * Declares a paged fetch by token, page and int type with an HttpCallback, plus an OkHttpManager
 * getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IMyTaxModel {
    void getData(String token, String page, int type , HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
