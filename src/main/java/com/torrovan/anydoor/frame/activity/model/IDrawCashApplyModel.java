/*
 * Declares one post carrying token, password, id, realName, timestamp, signature and an int type,
 * plus an OkHttpManager getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IDrawCashApplyModel {
    void postData(String token, String psd, String id, String realName, String timestamp, String signature, int type, HttpCallback callback);

    OkHttpManager getOkhttpManager();
}
