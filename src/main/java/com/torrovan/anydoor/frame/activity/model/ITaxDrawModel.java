/*
 * Declares a paged fetch taking an int type first, then token and page, plus an OkHttpManager
 * getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface ITaxDrawModel {
    void getData(int type, String token, String page, HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
