/*
 * Requests one page of a list from the server by posting the access key, a page number and a fixed
 * page size as string form parts, and the reply goes to the caller's HttpCallback. The
 * OkHttpManager made for the latest request is kept so callers can reach it afterward.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.ILendMoneyListModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class LendMoneyListModel extends BaseModel implements ILendMoneyListModel {
    /**
     * Null until getData runs, and each call replaces it with a fresh manager.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void getData(String accessKey, String page, HttpCallback httpCallback) {
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("ak", accessKey, OkHttpManager.Type.STRING));
        list.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        // The page size is fixed at 15 here, and only the page number comes from the caller.
        list.add(new DataPart("page_size", "15", OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.workhub.example/user/prepayment_list", list, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        // Returns the manager from the most recent getData, or null if none has run.
        return okhttpManager;
    }
}
