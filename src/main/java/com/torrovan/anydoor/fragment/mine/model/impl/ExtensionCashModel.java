/*
 * Sends a form-style POST to the my_info endpoint, carrying the app's ak and get_all set to "0",
 * and hands the raw reply to the caller's callback.
 */
package com.torrovan.anydoor.fragment.mine.model.impl;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.fragment.mine.model.IExtensionCashModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class ExtensionCashModel extends BaseModel implements IExtensionCashModel {

    private OkHttpManager okhttpManager;

    @Override
    public void getMyInfoData(HttpCallback callback) {
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("ak", MyApplication.getInstance().getAk(), OkHttpManager.Type.STRING));
        list.add(new DataPart("get_all","0", OkHttpManager.Type.STRING));
        // A new manager is created for each request, so getOkhttpManager returns null before the
        // first call and, after it, the manager from the most recent call.
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.service.example/user/my_info",list,callback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
