/*
 * Fetches the detail of one record by posting the access key and its id. The manager for the
 * latest request is kept for getOkhttpManager and is null before any getData call.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IWagesDetailModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class WagesDetailModel extends BaseModel implements IWagesDetailModel {
    private OkHttpManager okhttpManager;

    @Override
    public void getData(String accessKey, String id, HttpCallback httpCallback) {
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("ak", accessKey, OkHttpManager.Type.STRING));
        // id is passed through as text with no check on its content.
        list.add(new DataPart("id", id, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.workhub.example/user/wagesDetail", list, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
