/*
 * Contract for a model that fetches the user's info and exposes the HTTP manager it used for that.
 */
package com.torrovan.anydoor.fragment.mine.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IExtensionCashModel {

    OkHttpManager getOkhttpManager();

    void getMyInfoData(HttpCallback callback);
}
