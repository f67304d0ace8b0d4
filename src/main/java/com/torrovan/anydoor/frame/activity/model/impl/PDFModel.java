/*
 * Posts a signing request for one of three document kinds, picked by matching pdfType against
 * three exact string labels, each routed to its own contract endpoint. All three kinds share the
 * same form parts: the access key, caller-supplied ts and si, a document id, and client fixed at
 * "0".
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IPDFModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class PDFModel extends BaseModel implements IPDFModel {
    private OkHttpManager okhttpManager;

    @Override
    public void postData(String pdfType, String accessKey, String ts, String si, String id, HttpCallback httpCallback) {
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("ak", accessKey, OkHttpManager.Type.STRING));
        list.add(new DataPart("ts", ts, OkHttpManager.Type.STRING));
        list.add(new DataPart("si", si, OkHttpManager.Type.STRING));
        list.add(new DataPart("id", id, OkHttpManager.Type.STRING));
        // Every request from this method sends client as "0".
        list.add(new DataPart("client", "0", OkHttpManager.Type.STRING));
        // The manager is stored before the switch, so getOkhttpManager returns it even when
        // pdfType matches no case and nothing is posted.
        okhttpManager = new OkHttpManager();
        // A String switch compares with equals, so labels must match exactly. A null pdfType
        // throws NullPointerException here, after the manager has already been created.
        switch (pdfType) {
            case "劳动合同":
                okhttpManager.post("https://api.workhub.example/contract/sign_contract", list, httpCallback);
                break;
            case "人力输送协议":
                okhttpManager.post("https://api.workhub.example/contract/sign_manpower_contract", list, httpCallback);
                break;
            case "任一门推广协议":
                okhttpManager.post("https://api.workhub.example/contract/sign_promotion_contract", list, httpCallback);
                break;
        }
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
