/*
 * getData posts a paged request with the token, the page, a fixed page size of 15 and a type code
 * remapped from the caller's index, sending it through a new OkHttpManager with the callback.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IDrawRecordModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class DrawRecordModel extends BaseModel implements IDrawRecordModel {

    /**
     * Replaced on each getData call and returned by getOkhttpManager; null before the first call.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void getData(String token, String page, int type, HttpCallback callback) {
        ArrayList<DataPart> params = new ArrayList<>();
        params.add(new DataPart("ak", token, OkHttpManager.Type.STRING));
        params.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        // The page size is fixed at 15 whatever the caller asks for.
        params.add(new DataPart("page_size", "15", OkHttpManager.Type.STRING));
        // Remaps the caller's index to the server's type code: 0 sends 2, 1 sends 3, 2 sends 0 and
        // 3 sends 1. Any other index adds no type part at all, so the request goes out without
        // one.
        switch (type) {
            case 0:
                params.add(new DataPart("type", "2", OkHttpManager.Type.STRING));
                break;
            case 1:
                params.add(new DataPart("type", "3", OkHttpManager.Type.STRING));
                break;
            case 2:
                params.add(new DataPart("type", "0", OkHttpManager.Type.STRING));
                break;
            case 3:
                params.add(new DataPart("type", "1", OkHttpManager.Type.STRING));
                break;
        }
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/user/withdrawals_log", params, callback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
