/*
 * Declares a signed fetch taking five further nx-prefixed strings and an HttpCallback, plus an
 * OkHttpManager getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

public interface IElectronicWalletRecordModel {
    void getData(String ak, String ts, String si, String nxTran, String nxReld, String nxInpd, String nxInpt, String nxTrnn,HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
