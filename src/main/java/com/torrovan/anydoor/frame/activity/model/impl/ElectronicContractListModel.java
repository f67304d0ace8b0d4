/*
 * getData sends the token, timestamp, signature, page, a fixed page size of 15 and the caller's
 * type string as string parts. It posts them with the callback through a new OkHttpManager to a
 * fixed contract-list endpoint.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IElectronicContractListModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class ElectronicContractListModel extends BaseModel implements IElectronicContractListModel {

    /**
     * Holds the manager of the latest getData call and stays null until one is made.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void getData(String token, String timestamp, String signature, String page, String type, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        params.add(new DataPart("ts", timestamp, OkHttpManager.Type.STRING));
        params.add(new DataPart("si", signature, OkHttpManager.Type.STRING));
        params.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        // Page size is fixed at 15, the same as in the draw-record model.
        params.add(new DataPart("page_size", "15", OkHttpManager.Type.STRING));
        // Unlike the draw-record model, type is passed through unchanged as the caller's string
        // rather than remapped.
        params.add(new DataPart("type", type, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/contract/contract_list", params, callback);
    }


    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
