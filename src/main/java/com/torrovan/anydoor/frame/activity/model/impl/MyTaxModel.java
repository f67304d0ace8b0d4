/*
 * Fetches one page of records from one of six server lists, chosen by the int status, where 0 to 5
 * each map to a different path. Every request carries the access key, the page number and a page
 * size of 15, and only status 0 also adds type set to "0". The manager for the latest request is
 * stored for getOkhttpManager.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IMyTaxModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class MyTaxModel extends BaseModel implements IMyTaxModel {
    /**
     * Holds the manager for the last getData call and is null before the first.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void getData(String accessKey, String page, int status, HttpCallback httpCallback) {
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("ak", accessKey, OkHttpManager.Type.STRING));
        list.add(new DataPart("page_size", "15", OkHttpManager.Type.STRING));
        list.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        String url = "";
        // For example, status 3 selects the laborFee path with only ak, page_size and page, while
        // status 0 is the only case that appends a fourth part.
        switch (status) {
            case 0:
                list.add(new DataPart("type", String.valueOf(0), OkHttpManager.Type.STRING));
                url = "https://api.workhub.example/user/my_recommendation";
                break;
            case 1:
                url = "https://api.workhub.example/user/collect_and_remit";
                break;
            case 2:
                url = "https://api.workhub.example/user/my_return_price_list";
                break;
            case 3:
                url = "https://api.workhub.example/user/laborFee";
                break;
            case 4:
                url = "https://api.workhub.example/user/settle_log";
                break;
            case 5:
                url = "https://api.workhub.example/user/laborSellteLog";
                break;
        }
        okhttpManager = new OkHttpManager();
        okhttpManager.post(url, list, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
