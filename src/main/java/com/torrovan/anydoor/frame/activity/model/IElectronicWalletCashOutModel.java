/*
 * Declares two signed requests, one with no amount and one carrying a money string, both answering
 * through an HttpCallback, plus an OkHttpManager getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IElectronicWalletCashOutModel {
    void getBankCard(String token,String timestamp,String signature, HttpCallback callback);
    void getCash(String token,String timestamp,String signature,String money, HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
