/*
 * getCity sends only the token as the ak part and posts it with the caller's callback through a
 * new OkHttpManager to a fixed city-list endpoint.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IIntentionCityModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class IntentionCityModel extends BaseModel implements IIntentionCityModel {

    /**
     * Set by each getCity call and returned by getOkhttpManager; null before the first call.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void getCity(String token, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/common/getCityList", params, callback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
