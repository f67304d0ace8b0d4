/*
 * Submits one request built from the access key, a target account id, the pay password, an amount,
 * and caller-supplied ts and si values, all posted as string form parts. Unlike WagesListModel,
 * this class does not compute ts or si itself, so the caller must supply both. The result arrives
 * through the HttpCallback, and the manager of the latest post is kept for getOkhttpManager.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.ILendMoneyModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class LendMoneyModel extends BaseModel implements ILendMoneyModel {
    /**
     * Null before postData and replaced on every call.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void postData(String accessKey, String accountId, String payPassword, String money, String ts, String si, HttpCallback httpCallback) {
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("ak", accessKey, OkHttpManager.Type.STRING));
        list.add(new DataPart("account_id", accountId, OkHttpManager.Type.STRING));
        list.add(new DataPart("pay_password", payPassword, OkHttpManager.Type.STRING));
        list.add(new DataPart("money", money, OkHttpManager.Type.STRING));
        list.add(new DataPart("ts", ts, OkHttpManager.Type.STRING));
        list.add(new DataPart("si", si, OkHttpManager.Type.STRING));
        // Each request gets a new manager, so an earlier one is no longer reachable through
        // getOkhttpManager.
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.workhub.example/user/prepayment", list, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
