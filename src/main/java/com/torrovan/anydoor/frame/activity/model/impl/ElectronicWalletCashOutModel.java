/*
 * The two signed requests share one manager field: getBankCard sends the token, timestamp and
 * signature, and getCash sends the same three plus the amount. Each builds a fresh part list and
 * OkHttpManager and posts to its own endpoint with the caller's callback.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IElectronicWalletCashOutModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class ElectronicWalletCashOutModel extends BaseModel implements IElectronicWalletCashOutModel {

    /**
     * Points at whichever of the two requests ran last, so a caller reading it after both sees
     * only the later one; null before any call.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void getBankCard(String token, String timestamp, String signature, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        params.add(new DataPart("ts", timestamp, OkHttpManager.Type.STRING));
        params.add(new DataPart("si", signature, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/user/bank_card_list", params, callback);
    }

    @Override
    public void getCash(String token, String timestamp, String signature, String money, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        params.add(new DataPart("ts", timestamp, OkHttpManager.Type.STRING));
        params.add(new DataPart("si", signature, OkHttpManager.Type.STRING));
        // The money string goes out unchanged under the key amount; no formatting or check happens
        // here.
        params.add(new DataPart("amount", money, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/user/withdraw_pwd", params, callback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
