/*
 * postData packs the token, number and name as string parts under ak, account and realname, then
 * hands them with the callback to a new OkHttpManager that posts to a fixed endpoint.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IAddAlipayModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class AddAlipayModel extends BaseModel implements IAddAlipayModel {

    /**
     * Holds the manager from the latest postData call; it is null until postData first runs, and
     * each call replaces it.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void postData(String token, String num, String name, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        // The token travels under the key ak, as in every other model here.
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        params.add(new DataPart("account", num, OkHttpManager.Type.STRING));
        params.add(new DataPart("realname", name, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/user/add_account", params, callback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }

}
