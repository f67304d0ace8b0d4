/*
 * Declares a token-only request answering through an HttpCallback, plus a getter for its
 * OkHttpManager.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IIntentionCityModel {
    void getCity(String token, HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
