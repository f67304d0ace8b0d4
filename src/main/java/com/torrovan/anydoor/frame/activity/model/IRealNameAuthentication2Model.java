/*
 * Declares a model that sends one real-name request made of sixteen string fields, with an
 * HttpCallback for the answer, and exposes an OkHttpManager.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IRealNameAuthentication2Model {
    void postRealName(String accessKey, String idNo, String name, String cardNo, String mobile,
                      String address, String gender, String issuedby, String birth, String race, String front,
                      String back, String issuingDate, String expiryDate, String code, String codeSeq,
                      HttpCallback httpCallback);

    OkHttpManager getOkhttpManager();
}
