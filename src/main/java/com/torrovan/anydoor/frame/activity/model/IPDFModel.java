/*
 * Declares a signed post naming a contractor id and an order number with an HttpCallback, plus an
 * OkHttpManager getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IPDFModel {
    void postData(String token, String timestamp, String signature, String contractorId , String orderNo , HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
