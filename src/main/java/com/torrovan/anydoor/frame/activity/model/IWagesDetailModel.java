/*
 * Declares a fetch by token and id with an HttpCallback, plus an OkHttpManager getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IWagesDetailModel {
    void getData(String token, String id, HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
