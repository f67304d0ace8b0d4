/*
 * Loads a page from one of four server lists selected by type 0 to 3, sending the access key,
 * page, a page size of 15 and status "0" on every request. Unlike MyTaxModel, the int argument
 * here only picks the URL and never adds extra parts.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.ITaxDrawModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class TaxDrawModel implements ITaxDrawModel {
    private OkHttpManager okhttpManager;

    @Override
    public void getData(int type, String accessKey, String page, HttpCallback httpCallback) {
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("ak", accessKey, OkHttpManager.Type.STRING));
        list.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        list.add(new DataPart("page_size", "15", OkHttpManager.Type.STRING));
        // status is fixed at "0" for all four lists.
        list.add(new DataPart("status", String.valueOf(0), OkHttpManager.Type.STRING));
        // The manager is created before the switch, so a type outside 0 to 3 still replaces the
        // stored manager but posts nothing, and this method never calls the callback.
        okhttpManager = new OkHttpManager();
        switch (type) {
            case 0:
                okhttpManager.post("https://api.workhub.example/user/my_recommendation", list, httpCallback);
                break;
            case 1:
                okhttpManager.post("https://api.workhub.example/user/collect_and_remit", list, httpCallback);
                break;
            case 2:
                okhttpManager.post("https://api.workhub.example/user/my_return_list", list, httpCallback);
                break;
            case 3:
                okhttpManager.post("https://api.workhub.example/user/laborwith", list, httpCallback);
                break;
        }
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
