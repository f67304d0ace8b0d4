/*
 * The three signed requests are built the same way: each method packs the token, timestamp and
 * signature as ak, ts and si string parts, creates a new OkHttpManager in the shared field, and
 * posts to its own endpoint with the caller's callback. The methods differ only in the endpoint
 * they target, so the choice of method alone decides which request goes out.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IElectronicWalletModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class ElectronicWalletModel extends BaseModel implements IElectronicWalletModel {

    /**
     * Overwritten by every request method, so it refers to the manager of the most recent call;
     * null until one runs.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void postData(String token, String timestamp, String signature, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        params.add(new DataPart("ts", timestamp, OkHttpManager.Type.STRING));
        params.add(new DataPart("si", signature, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/user/my_balance", params, callback);
    }

    @Override
    public void setPasswordData(String token, String timestamp, String signature, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        params.add(new DataPart("ts", timestamp, OkHttpManager.Type.STRING));
        params.add(new DataPart("si", signature, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/user/pws_set", params, callback);
    }

    @Override
    public void resetPasswordData(String token, String timestamp, String signature, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        params.add(new DataPart("ts", timestamp, OkHttpManager.Type.STRING));
        params.add(new DataPart("si", signature, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/user/pwd_reset", params, callback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
