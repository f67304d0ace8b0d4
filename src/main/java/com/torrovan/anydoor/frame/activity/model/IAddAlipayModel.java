/*
 * Declares a post taking a token, a number and a name with an HttpCallback, plus an OkHttpManager
 * getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IAddAlipayModel {
    void postData(String token , String num ,String name, HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
