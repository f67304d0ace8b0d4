/*
 * Declares two posts taking a path string, one also taking an int picState, each with an
 * HttpCallback, plus an OkHttpManager getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IRealNameAuthenticationModel {
    void postOcr(String path,int picState, HttpCallback callback);
    void postBankcardOcr(String path, HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
