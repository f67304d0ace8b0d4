/*
 * Posts the app version and os "Android" to whatever URL the caller supplies, keeping the manager
 * from the latest call for getOkhttpManager.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class VersionCheckModel {
    private OkHttpManager okhttpManager;
    /**
     * fixUrl is used exactly as given, so the caller decides the endpoint.
     */
    public void postData(String fixUrl, String version, HttpCallback httpCallback){
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("ver", version, OkHttpManager.Type.STRING));
        list.add(new DataPart("os", "Android", OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post(fixUrl, list, httpCallback);
    }

    public OkHttpManager getOkhttpManager(){
        return okhttpManager;
    }
}
