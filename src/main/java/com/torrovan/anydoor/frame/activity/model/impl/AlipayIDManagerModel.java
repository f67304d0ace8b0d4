/*
 * Both requests follow one pattern: each builds its own list of string parts starting with the
 * token as ak, creates a fresh OkHttpManager in the shared field, and posts the list with the
 * caller's callback to its own endpoint. The delete differs only by adding the id part and
 * targeting a different endpoint.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IAlipayIDManagerModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class AlipayIDManagerModel extends BaseModel implements IAlipayIDManagerModel {

    /**
     * Shared by both requests, so after getData and then deleteAccount it holds the delete
     * request's manager; null before either runs.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void getData(String token, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/user/get_account", params, callback);
    }

    @Override
    public void deleteAccount(String token, String id, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        // The id is the only part the delete adds beyond the token.
        params.add(new DataPart("id", id, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/user/del_account", params, callback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
