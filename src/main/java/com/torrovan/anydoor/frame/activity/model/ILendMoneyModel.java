/*
 * Declares one signed post carrying amount, time and purpose strings with an HttpCallback, plus an
 * OkHttpManager getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface ILendMoneyModel {
    void postData(String token,String signature,String timestamp ,String amount ,String time ,String purpose, HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
