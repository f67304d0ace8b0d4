/*
 * Declares a signed, paged fetch taking token, timestamp, signature, page and type strings, plus
 * an OkHttpManager getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IElectronicContractListModel {
    void getData(String token,String timestamp,String signature,String page,String type, HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
