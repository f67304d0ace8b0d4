/*
 * Declares three requests that take the same token, timestamp, signature and callback parameters
 * and differ only by method name, plus an OkHttpManager getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IElectronicWalletModel {
    void postData(String token,String timestamp,String signature, HttpCallback callback);
     void setPasswordData(String token,String timestamp,String signature, HttpCallback callback);
     void resetPasswordData(String token,String timestamp,String signature, HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
