/*
 * postData packs the token, payment password, account id, the realName argument, the timestamp and
 * the signature as string parts. The int type then selects one of four endpoints before a new
 * OkHttpManager posts the list with the callback.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IDrawCashApplyModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class DrawCashApplyModel extends BaseModel implements IDrawCashApplyModel {

    /**
     * Manager from the latest postData call, replaced on each call and null before the first.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void postData(String token, String psd, String id, String realName, String timestamp, String signature, int type, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        params.add(new DataPart("pay_password", psd, OkHttpManager.Type.STRING));
        params.add(new DataPart("account_id", id, OkHttpManager.Type.STRING));
        // The realName argument goes out under the key id, while the id argument went out above as
        // account_id.
        params.add(new DataPart("id", realName, OkHttpManager.Type.STRING));
        params.add(new DataPart("ts", timestamp, OkHttpManager.Type.STRING));
        params.add(new DataPart("si", signature, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        // Starts empty; only types 0 to 3 assign an endpoint in the switch below, and any other
        // type leaves it empty when it reaches post.
        String url = "";
        switch (type) {
            case 0:
                url = "https://api.service.example/user/apply_recommendation";
                // Only type 0 adds a type part, and its value is always the string 0 because this
                // case runs only when type is 0.
                params.add(new DataPart("type",String.valueOf( type), OkHttpManager.Type.STRING));
                break;
            case 1:
                url = "https://api.service.example/user/apply_collect_and_remit";
                break;
            case 2:
                url = "https://api.service.example/user/apply_withdrawals";
                break;
            case 3:
                url = "https://api.service.example/user/apply_labor";
                break;
        }
        okhttpManager.post(url, params, callback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
